/*
 * Binds the six child views of BuyPropertiesItemView to its fields by id and clears them again.
 * inject looks up each id in the source, casts the view to the field's type and assigns it. reset
 * nulls every field.
 */
package com.torrifen.app.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class BuyPropertiesItemView$$ViewInjector<T extends BuyPropertiesItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field in this description string if the
        // id is missing from the source. So every one of the six ids must be in the layout.
        view = finder.findRequiredView(source, R.id.buyproperties_item_image, "field 'itemImage'");
        target.itemImage = finder.castView(view, R.id.buyproperties_item_image, "field 'itemImage'");
        view = finder.findRequiredView(source, R.id.buyproperties_item_name, "field 'itemName'");
        target.itemName = finder.castView(view, R.id.buyproperties_item_name, "field 'itemName'");
        view = finder.findRequiredView(source, R.id.buyproperties_item_address, "field 'itemAddress'");
        target.itemAddress = finder.castView(view, R.id.buyproperties_item_address, "field 'itemAddress'");
        view = finder.findRequiredView(source, R.id.buyproperties_item_percentage_owned, "field 'itemPercentageOwned'");
        target.itemPercentageOwned = finder.castView(view, R.id.buyproperties_item_percentage_owned, "field 'itemPercentageOwned'");
        view = finder.findRequiredView(source, R.id.trend_icon, "field 'trendIcon'");
        target.trendIcon = finder.castView(view, R.id.trend_icon, "field 'trendIcon'");
        view = finder.findRequiredView(source, R.id.owned_title, "field 'ownedTitle'");
        target.ownedTitle = finder.castView(view, R.id.owned_title, "field 'ownedTitle'");
    }

    /**
     * Drops the references so the target no longer holds its child views after unbinding.
     */
    @Override public void reset(T target) {
        target.itemImage = null;
        target.itemName = null;
        target.itemAddress = null;
        target.itemPercentageOwned = null;
        target.trendIcon = null;
        target.ownedTitle = null;
    }
}
