/*
 * Feeds a MaterialDialog list with a fixed array of AssetCategory entries, each row showing a
 * translated name and an icon loaded by Picasso. The dialog reaches the adapter through setDialog
 * from MDAdapter. A tap passes the position, the category and that dialog to the Callback.
 */
package com.torrifen.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDAdapter;
import com.torrifen.app.LocalStringController;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetCategory;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.squareup.picasso.Picasso;

public class MarketplaceCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MDAdapter {

    private final Context mContext;
    /**
     * Fixed at construction; counts, lookups and row binding all index this array directly.
     */
    private final AssetCategory[] mItems;
    private Callback callback;
    private MaterialDialog dialog;

    public MarketplaceCategoryAdapter(Context context, AssetCategory[] items, Callback callback) {
        mContext = context;
        mItems = items;
        this.callback = callback;
    }

    public int getCount() {
        return mItems.length;
    }

    public AssetCategory getItem(int position) {
        return mItems[position];
    }

    @Override
    public int getItemCount() {
        return mItems.length;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetCategory item = getItem(position);
        ((ViewHolder) holder).setData(position, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is a new MarketplaceCategoryItemView.
        return new ViewHolder(new MarketplaceCategoryItemView(mContext));
    }

    @Override
    public void setDialog(MaterialDialog dialog) {
        // Until this is called, dialog is null and taps pass null to the callback.
        this.dialog = dialog;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(MarketplaceCategoryItemView itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                // The position is read at tap time, so it reflects the row's current place in the
                // adapter.
                callback.onItemSelected(getAdapterPosition(), getItem(getAdapterPosition()), dialog);
            }
        }

        public void setData(int position, AssetCategory item) {
            ((MarketplaceCategoryItemView) itemView).setData(position, item);
        }
    }

    /**
     * An inner class rather than a nested static one, because setData reads the enclosing
     * adapter's mItems.
     */
    public class MarketplaceCategoryItemView extends BaseItemView {

        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.image)
        ImageView image;

        public MarketplaceCategoryItemView(Context context) {
            super(context);
        }

        @Override
        public void afterInflate() {
        }

        @Override
        public int contentView() {
            return R.layout.view_marketplace_category_item;
        }

        @Override
        public void setData(int i, Object o) {
            // setData ignores its Object argument and reads mItems[i]. getTranslation returns 0
            // when there is no translation, and then the raw name is shown. Otherwise the returned
            // value is passed to setText(int), which TextView resolves as a string resource id.
            if (LocalStringController.getInstance().getTranslation(mItems[i].getName()) == 0) {
                name.setText(mItems[i].getName());
            } else {
                name.setText(LocalStringController.getInstance().getTranslation(mItems[i].getName()));
            }

            // Uses Picasso's global instance, sized to the ImageView, with the gray placeholder
            // shown on error.
            Picasso.get().load(mItems[i].getIcon().getFullUrl()).fit().error(R.drawable.ic_placeholder_gray).into(image);
        }
    }

    public interface Callback {
        void onItemSelected(int position, AssetCategory item, MaterialDialog dialog);
    }

}
