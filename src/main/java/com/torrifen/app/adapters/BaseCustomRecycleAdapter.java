/*
 * Keeps its own list of items and binds each one, with its row position, to a BaseItemView that
 * the subclass creates for the view type. Subclasses choose only the view; list handling, binding
 * and the item count are fixed here.
 */
package com.torrifen.app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.mainviews.abstract_views.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCustomRecycleAdapter<T> extends RecyclerView.Adapter<BaseCustomRecycleAdapter.ViewHolder> {
    /**
     * This is the adapter's own list; getItems exposes it live, so outside changes need a notify
     * call before they show.
     */
    protected final List<T> items;

    protected BaseCustomRecycleAdapter() {
        this.items = new ArrayList<>();
    }

    public abstract BaseItemView createViewItem(ViewGroup parent, int viewType);

    /**
     * Throws for an out-of-range position, as ArrayList.get does.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    public final List<T> getItems() {
        return items;
    }

    /**
     * Does not notify the RecyclerView; callers must report the removal themselves.
     */
    public final void remove(int position) {
        items.remove(position);
    }

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(createViewItem(parent, viewType));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not affect the adapter.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static class ViewHolder<V extends BaseItemView> extends RecyclerView.ViewHolder {
        public ViewHolder(V itemView) {
            super(itemView);
        }

        /**
         * The unchecked cast relies on createViewItem having returned the holder's view type.
         */
        public void setData(int position, Object data) {
            ((V) itemView).setData(position, data);
        }
    }
}
