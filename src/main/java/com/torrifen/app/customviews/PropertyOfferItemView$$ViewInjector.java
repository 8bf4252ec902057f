/*
 * Binds eight views of a PropertyOfferItemView, from its outer layout down to its label and value
 * views, in the order they are looked up. Each view is found by id in the source, cast to the
 * field's declared type and stored. reset then clears all eight so the item no longer holds the
 * views. The two methods must list the same fields, or a field left out of reset keeps its old
 * view.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the row layout, icon, name, address and amounts of a PropertyOfferItemView. Every lookup is
 * required, so a layout missing any of these ids fails at inject time.
 */
public class PropertyOfferItemView$$ViewInjector<T extends com.torrifen.app.customviews.PropertyOfferItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
        // R.id.property_item_icon is the same id that FriendItemView binds as its profile picture.
        view = finder.findRequiredView(source, R.id.property_item_icon, "field 'itemIcon'");
        target.itemIcon = finder.castView(view, R.id.property_item_icon, "field 'itemIcon'");
        view = finder.findRequiredView(source, R.id.property_item_name, "field 'itemName'");
        target.itemName = finder.castView(view, R.id.property_item_name, "field 'itemName'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        // Lookup order has no effect on the result, since each pair of lines touches only its own
        // field.
        view = finder.findRequiredView(source, R.id.property_item_market_value_for_amount, "field 'marketValueForAmount'");
        target.marketValueForAmount = finder.castView(view, R.id.property_item_market_value_for_amount, "field 'marketValueForAmount'");
        view = finder.findRequiredView(source, R.id.property_offer_for_amount, "field 'offerForAmount'");
        target.offerForAmount = finder.castView(view, R.id.property_offer_for_amount, "field 'offerForAmount'");
        view = finder.findRequiredView(source, R.id.property_item_market_value, "field 'marketValue'");
        target.marketValue = finder.castView(view, R.id.property_item_market_value, "field 'marketValue'");
        view = finder.findRequiredView(source, R.id.property_item_offer_for_amount_value, "field 'offerForAmountValue'");
        target.offerForAmountValue = finder.castView(view, R.id.property_item_offer_for_amount_value, "field 'offerForAmountValue'");
    }

    @Override
    public void reset(T target) {
        // Clearing in the same order as inject makes a field missing from either list easy to
        // spot.
        target.mainLayout = null;
        target.itemIcon = null;
        target.itemName = null;
        target.address = null;
        target.marketValueForAmount = null;
        target.offerForAmount = null;
        target.marketValue = null;
        target.offerForAmountValue = null;
    }
}
