/*
 * Copies each view this card's layout needs into the matching field of a MarketplaceItemView and
 * clears those fields again. inject looks every view up by id in source and casts it to the
 * field's declared type. reset nulls the same eleven fields.
 */
package com.torrifen.app.customviews;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class MarketplaceItemView$$ViewInjector<T extends MarketplaceItemView> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here, and
     * the quoted field name appears in the error. It does not leave a partly bound view.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // castView casts to the field's type, so timer must be a TimerTextView in the layout. The
        // ImageView and TextView fields below are cast in the same way.
        target.timer = finder.castView(finder.findRequiredView(source, R.id.timer, "field 'timer'"), R.id.timer, "field 'timer'");
        target.bidStatus = finder.castView(finder.findRequiredView(source, R.id.bid_status, "field 'bidStatus'"), R.id.bid_status, "field 'bidStatus'");
        target.icon = finder.castView(finder.findRequiredView(source, R.id.property_item_icon, "field 'icon'"), R.id.property_item_icon, "field 'icon'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.property_item_name, "field 'name'"), R.id.property_item_name, "field 'name'");
        target.marketValuePercent = finder.castView(finder.findRequiredView(source, R.id.market_value_of_percent, "field 'marketValuePercent'"), R.id.market_value_of_percent, "field 'marketValuePercent'");
        target.marketValue = finder.castView(finder.findRequiredView(source, R.id.market_value, "field 'marketValue'"), R.id.market_value, "field 'marketValue'");
        target.highestBidPercent = finder.castView(finder.findRequiredView(source, R.id.highest_bid_for_percent, "field 'highestBidPercent'"), R.id.highest_bid_for_percent, "field 'highestBidPercent'");
        target.highestBid = finder.castView(finder.findRequiredView(source, R.id.highest_bid, "field 'highestBid'"), R.id.highest_bid, "field 'highestBid'");
        target.numberOfBids = finder.castView(finder.findRequiredView(source, R.id.number_of_bids, "field 'numberOfBids'"), R.id.number_of_bids, "field 'numberOfBids'");
        target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
        target.trendIcon = finder.castView(finder.findRequiredView(source, R.id.trend_icon, "field 'trendIcon'"), R.id.trend_icon, "field 'trendIcon'");

    }

    /**
     * Nulls exactly the fields that inject set, so the target keeps no references to the old view
     * tree after unbinding.
     */
    @Override public void reset(T target) {
        target.timer = null;
        target.bidStatus = null;
        target.icon = null;
        target.name = null;
        target.marketValuePercent = null;
        target.marketValue = null;
        target.highestBidPercent = null;
        target.highestBid = null;
        target.numberOfBids = null;
        target.address = null;
        target.trendIcon = null;
    }
}
