/*
 * Copies the views of a portfolio "buy land" card into the fields of a PortfolioBuylandItemView
 * and clears them again. inject finds each required view by id and casts it to the field's type.
 * reset nulls the same eight fields.
 */
package com.torrifen.app.customviews;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class PortfolioBuylandItemView$$ViewInjector<T extends PortfolioBuylandItemView> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails, naming the quoted field, when the layout lacks an id. castView
     * requires item_lat, item_lon and portfolio_item_boost to be BaseTextView instances.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mainLayout = finder.castView(finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
        target.itemIcon = finder.castView(finder.findRequiredView(source, R.id.property_item_icon, "field 'itemIcon'"), R.id.property_item_icon, "field 'itemIcon'");
        target.itemName = finder.castView(finder.findRequiredView(source, R.id.property_item_name, "field 'itemName'"), R.id.property_item_name, "field 'itemName'");
        target.itemLat = finder.castView(finder.findRequiredView(source, R.id.item_lat, "field 'itemLat'"), R.id.item_lat, "field 'itemLat'");
        target.itemLon = finder.castView(finder.findRequiredView(source, R.id.item_lon, "field 'itemLon'"), R.id.item_lon, "field 'itemLon'");
        target.itemBoost = finder.castView(finder.findRequiredView(source, R.id.portfolio_item_boost, "field 'itemBoost'"), R.id.portfolio_item_boost, "field 'itemBoost'");
        target.ownedValue = finder.castView(finder.findRequiredView(source, R.id.portfolio_item_owned_value, "field 'ownedValue'"), R.id.portfolio_item_owned_value, "field 'ownedValue'");
        target.land = finder.castView(finder.findRequiredView(source, R.id.property_item_land, "field 'land'"), R.id.property_item_land, "field 'land'");

    }

    /**
     * Sets to null every field that inject assigned and nothing else.
     */
    @Override public void reset(T target) {
        target.mainLayout = null;
        target.itemIcon = null;
        target.itemName = null;
        target.itemLat = null;
        target.itemLon = null;
        target.itemBoost = null;
        target.ownedValue = null;
        target.land = null;
    }
}
