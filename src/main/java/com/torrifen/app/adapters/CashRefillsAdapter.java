/*
 * Lists BankPrice entries, each shown in a CashRefillItemView built from the parent's context and
 * filled through the view holder with its position and price.
 */
package com.torrifen.app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.customviews.CashRefillItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class CashRefillsAdapter extends RecyclerView.Adapter<CashRefillsAdapter.ViewHolder> {
    /**
     * Private, so changes go through setItems or remove, though getItems still returns the live
     * list.
     */
    private final List<BankPrice> items;

    protected CashRefillsAdapter() {
        this.items = new ArrayList<>();
    }

    public CashRefillItemView createViewItem(ViewGroup parent, int viewType) {
        return new CashRefillItemView(parent.getContext());
    }

    /**
     * Throws for an out-of-range position, as ArrayList.get does.
     */
    public BankPrice getItem(int position) {
        return items.get(position);
    }

    public final List<BankPrice> getItems() {
        return items;
    }

    /**
     * Does not notify; the caller must report the removal.
     */
    public final void remove(int position) {
        items.remove(position);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createViewItem(parent, viewType));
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
     * Replaces the whole list with the given prices and redraws every row.
     */
    public final void setItems(List<BankPrice> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(CashRefillItemView itemView) {
            super(itemView);
        }

        /**
         * The cast holds because onCreateViewHolder only builds holders around a
         * CashRefillItemView.
         */
        public void setData(int position, BankPrice data) {
            ((CashRefillItemView) itemView).setData(position, data);
        }
    }
}
