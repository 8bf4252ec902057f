/*
 * Holds its own list of items while subclasses build each page and its title. This class counts
 * the pages, removes each page when it is destroyed, and matches pages to the views they return.
 * Page state is neither saved nor restored.
 */
package com.torrifen.app.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class CategoryPagerAdapter<T> extends PagerAdapter {
    private final Context context;
    final List<T> items;

    public CategoryPagerAdapter(Context context) {
        // Starts empty: the shared empty list is only read, then copied into a fresh ArrayList.
        this(context, Collections.<T>emptyList());
    }

    public CategoryPagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = new ArrayList<>();
        // Calls notifyDataSetChanged during construction, before any ViewPager is attached.
        addAllItems(items);
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items rather than appending: the current items are cleared first.
     */
    public void addAllItems(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);

    @Override
    public abstract CharSequence getPageTitle(int position);

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Throws for a position outside the list.
     */
    public T getCurrentItem(int position) {
        return items.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Assumes instantiateItem returned the page View itself, already added to the container.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity, so instantiateItem must return the same View it added.
        return view == object;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is kept when the pager is recreated.
        return null;
    }
}
