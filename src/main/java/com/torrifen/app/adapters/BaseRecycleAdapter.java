/*
 * Keeps its own item list, creates rows through the subclass's createViewItem and binds each
 * position's item to the row's BaseItemView. Rows are marked non-recyclable, and rows whose view
 * type is 1 are hidden when their item is null. Items can be replaced with or without a change
 * notification, and sorted in place with an optional reversal.
 */
package com.torrifen.app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.mainviews.abstract_views.BaseItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.ViewHolder> {
    protected final List<T> items;

    protected BaseRecycleAdapter() {
        this.items = new ArrayList<>();
    }

    public abstract BaseItemView createViewItem(int viewType);

    /**
     * Returns null instead of throwing for an out-of-range index, for example position 5 in a
     * 3-item list.
     */
    public T getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    public final List<T> getItems() {
        return items;
    }

    /**
     * Neither remove method notifies the RecyclerView; the caller must do that.
     */
    public void remove(int position) {
        items.remove(position);
    }

    public final void remove(T item) {
        items.remove(item);
    }

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(createViewItem(viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.view.setData(position, getItem(position));
        // Each holder is marked non-recyclable on bind, so RecyclerView will not reuse it for
        // another position.
        holder.setIsRecyclable(false);

        // Only positions whose getItemViewType returns 1 get this null check; unless a subclass
        // overrides it, the view type is 0.
        if (getItemViewType(position) == 1) {
            holder.setVisibility(getItem(position) != null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> items) {
        setItems(items, true);
    }

    /**
     * With notify false the list changes without telling the RecyclerView, so the caller must
     * notify before the next layout.
     */
    protected void setItems(List<T> items, boolean notify) {
        this.items.clear();
        this.items.addAll(items);

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sorts ascending by the comparator, then reverses the whole list for descending order.
     * Because Collections.sort is stable, reversing also flips the order of equal items.
     */
    protected final void sortItems2(Comparator<T> comparator, boolean isReverse) {
        Collections.sort(items, comparator);

        if (isReverse) {
            Collections.reverse(items);
        }

        notifyDataSetChanged();
    }

    public static class ViewHolder<T extends BaseItemView> extends RecyclerView.ViewHolder {
        public T view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Unchecked cast: the view passed in must be of the holder's type T.
            this.view = (T) itemView;
        }

        public void setVisibility(boolean visibility) {

            // Uses GONE rather than INVISIBLE, so a hidden row takes no space.
            if (visibility) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }

        }
    }
}
