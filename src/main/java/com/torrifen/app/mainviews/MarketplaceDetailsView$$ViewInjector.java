/*
 * Connects a MarketplaceDetailsView to its layout in one pass: each required lookup is followed by
 * a cast into the matching target field, then the bid button gets a handler, and reset nulls the
 * seven stored views again. The target fields are assigned directly, so they must be visible from
 * this package.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the banner, bid field and amounts of a MarketplaceDetailsView, and the bid button to
 * onBidClicked. Every lookup is required, so a layout missing any of these ids fails at inject
 * time.
 */
public class MarketplaceDetailsView$$ViewInjector<T extends com.torrifen.app.mainviews.MarketplaceDetailsView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The assignments happen in order, so if a later id is missing, the views found before it
        // stay set on the target.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.offer_edit_text, "field 'offerEditText'");
        target.offerEditText = finder.castView(view, R.id.offer_edit_text, "field 'offerEditText'");
        view = finder.findRequiredView(source, R.id.bid_amount_for_percent, "field 'bidAmountForPercent'");
        target.bidAmountForPercent = finder.castView(view, R.id.bid_amount_for_percent, "field 'bidAmountForPercent'");
        view = finder.findRequiredView(source, R.id.cash_balance, "field 'cashBalance'");
        target.cashBalance = finder.castView(view, R.id.cash_balance, "field 'cashBalance'");
        view = finder.findRequiredView(source, R.id.highest_bid_value, "field 'highestBidValue'");
        target.highestBidValue = finder.castView(view, R.id.highest_bid_value, "field 'highestBidValue'");
        view = finder.findRequiredView(source, R.id.percentage_to_bid_value, "field 'percentageToBid'");
        target.percentageToBid = finder.castView(view, R.id.percentage_to_bid_value, "field 'percentageToBid'");
        // The bid button is not stored; it is only looked up to attach onBidClicked.
        view = finder.findRequiredView(source, R.id.bid_button, "method 'onBidClicked'");
        // The debouncing listener ignores a tap that comes before the previous tap's handling is
        // reset on the main thread, so a fast double tap calls onBidClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBidClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Listeners set in inject stay on the views; only the stored references are cleared.
        target.scrollView = null;
        target.banner = null;
        target.offerEditText = null;
        target.bidAmountForPercent = null;
        target.cashBalance = null;
        target.highestBidValue = null;
        target.percentageToBid = null;
    }
}
