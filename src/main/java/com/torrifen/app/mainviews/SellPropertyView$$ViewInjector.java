/*
 * Connects a SellPropertyView to its layout: seven display views are cast into their fields, then
 * the marketplace and sell buttons are each stored and given a handler from the same lookup, and
 * reset nulls all nine fields. Lookups run in order, so a missing id leaves the fields found
 * before it set on the target.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

/**
 * Binds the texts, banner, seek bar and both sale buttons of a SellPropertyView. Every lookup is
 * required, so a layout missing any of these ids fails at inject time.
 */
public class SellPropertyView$$ViewInjector<T extends com.torrifen.app.mainviews.SellPropertyView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each castView casts to the declared field type, so a view of a different class at one of
        // these ids fails at inject time, not at first use.
        view = finder.findRequiredView(source, R.id.sell_venue_to_bank, "field 'sellVenueToBank'");
        target.sellVenueToBank = finder.castView(view, R.id.sell_venue_to_bank, "field 'sellVenueToBank'");
        view = finder.findRequiredView(source, R.id.sell_bank_tax, "field 'sellBankTax'");
        target.sellBankTax = finder.castView(view, R.id.sell_bank_tax, "field 'sellBankTax'");
        view = finder.findRequiredView(source, R.id.sell_marketplace_tax, "field 'sellMarketplaceTax'");
        target.sellMarketplaceTax = finder.castView(view, R.id.sell_marketplace_tax, "field 'sellMarketplaceTax'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.seekb, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seekb, "field 'seekBar'");
        view = finder.findRequiredView(source, R.id.percentage_to_sell_value, "field 'percentageToSell'");
        target.percentageToSell = finder.castView(view, R.id.percentage_to_sell_value, "field 'percentageToSell'");
        view = finder.findRequiredView(source, R.id.sales_pre_tax_value, "field 'salesPreTax'");
        target.salesPreTax = finder.castView(view, R.id.sales_pre_tax_value, "field 'salesPreTax'");
        // One lookup serves both the field and the click handler.
        view = finder.findRequiredView(source, R.id.button_marketplace_ask, "field 'listToMarketplace' and method 'onAskMarketplaceClicked'");
        // Stored without castView: the found View goes straight into the field, so
        // listToMarketplace and sellAsset must be declared as View or a supertype of it.
        target.listToMarketplace = view;
        // The debouncing listener drops a tap that arrives before the previous one is reset on the
        // main thread, so a double tap calls onAskMarketplaceClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAskMarketplaceClicked();
            }
        });
        // One lookup serves both the field and the click handler.
        view = finder.findRequiredView(source, R.id.button_sell_asset, "field 'sellAsset' and method 'onSellAssetClicked'");
        target.sellAsset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSellAssetClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.sellVenueToBank = null;
        target.sellBankTax = null;
        target.sellMarketplaceTax = null;
        target.banner = null;
        target.seekBar = null;
        target.percentageToSell = null;
        target.salesPreTax = null;
        target.listToMarketplace = null;
        // Both buttons keep their click listeners after reset; only the references are dropped.
        target.sellAsset = null;
    }
}
