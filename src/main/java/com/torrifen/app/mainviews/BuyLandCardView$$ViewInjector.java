/*
 * Binds the layout views of BuyLandCardView to its fields, and wires the tutorial button's click
 * to its onClick method. inject runs during ButterKnife.inject in the BaseView constructor, and
 * reset clears the same field references afterwards.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;
import com.torrifen.app.customviews.AssetBanner;
import com.torrifen.app.customviews.TutorialView;

public class BuyLandCardView$$ViewInjector<T extends BuyLandCardView> implements ButterKnife.Injector<T> {
    /**
     * Each lookup pairs findRequiredView with castView. The description string names the field in
     * the error raised when the view is missing or has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so every id listed here must exist in
        // view_land_card_layout or construction fails.
        view = finder.findRequiredView(source, R.id.price_properties, "field 'priceProperties'");
        target.priceProperties = (TextView) finder.castView(view, R.id.price_properties, "field 'priceProperties'");
        view = finder.findRequiredView(source, R.id.coins_properties, "field 'coinsProperties'");
        target.coinsProperties = (TextView) finder.castView(view, R.id.coins_properties, "field 'coinsProperties'");
        view = finder.findRequiredView(source, R.id.coins_label, "field 'coinsLabel'");
        target.coinsLabel = (TextView) finder.castView(view, R.id.coins_label, "field 'coinsLabel'");
        view = finder.findRequiredView(source, R.id.price_inc_tax, "field 'priceIncTaxTextView'");
        target.priceIncTaxTextView = (TextView) finder.castView(view, R.id.price_inc_tax, "field 'priceIncTaxTextView'");
        view = finder.findRequiredView(source, R.id.asset_banner, "field 'bannerView'");
        target.bannerView = (AssetBanner) finder.castView(view, R.id.asset_banner, "field 'bannerView'");
        view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
        target.tutorialView = (TutorialView) finder.castView(view, R.id.turorial, "field 'tutorialView'");
        view = finder.findRequiredView(source, R.id.button_buy, "field 'buyButton'");
        target.buyButton = (CardView) finder.castView(view, R.id.button_buy, "field 'buyButton'");
        view = finder.findRequiredView(source, R.id.cash_balance, "field 'cashBalance'");
        target.cashBalance = (TextView) finder.castView(view, R.id.cash_balance, "field 'cashBalance'");
        view = finder.findRequiredView(source, R.id.asset_valuation_scroll, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.asset_valuation_scroll, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.button_buy_for_cash, "field 'buyLandForCash'");
        target.buyLandForCash = (CardView) finder.castView(view, R.id.button_buy_for_cash, "field 'buyLandForCash'");
        view = finder.findRequiredView(source, R.id.tooExpensive, "field 'tooExpensive'");
        target.tooExpensive = (TextView) finder.castView(view, R.id.tooExpensive, "field 'tooExpensive'");
        view = finder.findRequiredView(source, R.id.coins_value, "field 'coinsValue'");
        target.coinsValue = (TextView) finder.castView(view, R.id.coins_value, "field 'coinsValue'");
        view = finder.findRequiredView(source, R.id.coin_balance_label, "field 'coinsBalanceLabel'");
        target.coinsBalanceLabel = (TextView) finder.castView(view, R.id.coin_balance_label, "field 'coinsBalanceLabel'");
        view = finder.findRequiredView(source, R.id.coin_balance, "field 'coinBalance'");
        target.coinBalance = (TextView) finder.castView(view, R.id.coin_balance, "field 'coinBalance'");
        view = finder.findRequiredView(source, R.id.descr_label, "field 'descLabel'");
        target.descLabel = (TextView) finder.castView(view, R.id.descr_label, "field 'descLabel'");
        view = finder.findRequiredView(source, R.id.tax_label, "field 'taxLabel'");
        target.taxLabel = (TextView) finder.castView(view, R.id.tax_label, "field 'taxLabel'");
        view = finder.findRequiredView(source, R.id.rent_label, "field 'rentLabel'");
        target.rentLabel = (TextView) finder.castView(view, R.id.rent_label, "field 'rentLabel'");
        view = finder.findRequiredView(source, R.id.rent_value, "field 'rentValue'");
        target.rentValue = (TextView) finder.castView(view, R.id.rent_value, "field 'rentValue'");
        // Only the click listener is attached for this id; no field is stored for the view itself.
        view = finder.findRequiredView(source, R.id.tutorialButton, "method 'onClick'");
        // DebouncingOnClickListener suppresses a second click that arrives right after the first,
        // so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick();
            }
        });
    }

    /**
     * Clears every field that inject set. The tutorial button's click listener is left attached to
     * its view.
     */
    @Override public void reset(T target) {
        target.priceProperties = null;
        target.coinsProperties = null;
        target.coinsLabel = null;
        target.priceIncTaxTextView = null;
        target.bannerView = null;
        target.tutorialView = null;
        target.buyButton = null;
        target.cashBalance = null;
        target.scrollView = null;
        target.buyLandForCash = null;
        target.tooExpensive = null;
        target.coinsValue = null;
        target.coinsBalanceLabel = null;
        target.coinBalance = null;
        target.descLabel = null;
        target.taxLabel = null;
        target.rentLabel = null;
        target.rentValue = null;
    }
}
