/*
 * Binds an AssetsValuationView's layout views to its fields and wires its click handlers, and
 * clears those fields again on reset. inject looks up each required view by id in source through
 * the Finder, casts it to the field's type and stores it on the target. For the buy, plus, minus
 * and tutorial buttons it also attaches a DebouncingOnClickListener that forwards to the target's
 * methods. reset nulls every field that inject set, so inject must run before the target touches
 * any of them.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Typed on the concrete view class so that its package-private fields can be assigned directly.
 */
public class AssetsValuationView$$ViewInjector<T extends com.torrifen.app.mainviews.AssetsValuationView>
      implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * or method that needed the view in that failure; castView then converts to the field's declared
   * type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each setOnClickListener call attaches to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.purchase_percent, "field 'purchasePercentTextView'");
    target.purchasePercentTextView = finder.castView(view, R.id.purchase_percent, "field 'purchasePercentTextView'");
    view = finder.findRequiredView(source, R.id.daily_rent, "field 'dailyRentTextView'");
    target.dailyRentTextView = finder.castView(view, R.id.daily_rent, "field 'dailyRentTextView'");
    view = finder.findRequiredView(source, R.id.price_properties, "field 'priceProperties'");
    target.priceProperties = finder.castView(view, R.id.price_properties, "field 'priceProperties'");
    view = finder.findRequiredView(source, R.id.coins_properties, "field 'coinsProperties'");
    target.coinsProperties = finder.castView(view, R.id.coins_properties, "field 'coinsProperties'");
    view = finder.findRequiredView(source, R.id.coins_label, "field 'coinsLabel'");
    target.coinsLabel = finder.castView(view, R.id.coins_label, "field 'coinsLabel'");
    view = finder.findRequiredView(source, R.id.price_inc_tax, "field 'priceIncTaxTextView'");
    target.priceIncTaxTextView = finder.castView(view, R.id.price_inc_tax, "field 'priceIncTaxTextView'");
    view = finder.findRequiredView(source, R.id.daily_charge, "field 'dailyChargeTextView'");
    target.dailyChargeTextView = finder.castView(view, R.id.daily_charge, "field 'dailyChargeTextView'");
    view = finder.findRequiredView(source, R.id.estimation_daily_profit, "field 'expectedDailyProfitTextView'");
    target.expectedDailyProfitTextView = finder.castView(view, R.id.estimation_daily_profit, "field 'expectedDailyProfitTextView'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.container_bottom, "field 'containerBottom'");
    target.containerBottom = finder.castView(view, R.id.container_bottom, "field 'containerBottom'");
    view = finder.findRequiredView(source, R.id.asset_banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.asset_banner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
    target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
    // The buy button is both stored in a field and given a click handler, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.button_buy, "field 'buyButton' and method 'onClick'");
    target.buyButton = finder.castView(view, R.id.button_buy, "field 'buyButton'");
    // The debouncing listener drops rapid repeated clicks, so a double tap on buy reaches
    // onClick(View) only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cash_balance, "field 'cashBalance'");
    target.cashBalance = finder.castView(view, R.id.cash_balance, "field 'cashBalance'");
    view = finder.findRequiredView(source, R.id.coin_balance, "field 'coinBalance'");
    target.coinBalance = finder.castView(view, R.id.coin_balance, "field 'coinBalance'");
    view = finder.findRequiredView(source, R.id.asset_valuation_scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.asset_valuation_scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.textView, "field 'label'");
    target.label = finder.castView(view, R.id.textView, "field 'label'");
    view = finder.findRequiredView(source, R.id.tooExpensive, "field 'tooExpensive'");
    target.tooExpensive = finder.castView(view, R.id.tooExpensive, "field 'tooExpensive'");
    // The description keeps the target's method name exactly as it is spelled.
    view = finder.findRequiredView(source, R.id.seek_plus, "field 'increaseButton' and method 'increasePercebtage'");
    target.increaseButton = finder.castView(view, R.id.seek_plus, "field 'increaseButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.increasePercebtage();
        }
      });
    view = finder.findRequiredView(source, R.id.seek_minus, "field 'decreaseButton' and method 'decreasePercebtage'");
    target.decreaseButton = finder.castView(view, R.id.seek_minus, "field 'decreaseButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.decreasePercebtage();
        }
      });
    // The tutorial button is never stored in a field; only its click handler is attached.
    view = finder.findRequiredView(source, R.id.tutorialButton, "method 'onClick' and method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Both overloads run in this order: the no-argument one re-enables views, hides the
          // tutorial and may finish the activity, then onClick(View) takes its tutorialButton case
          // and repeats the enable and hide.
          target.onClick();
          target.onClick(p0);
        }
      });
    // Each of the six ids is looked up again, so the list holds the same view objects as the
    // matching fields and lets the target enable or disable them as a group.
    target.clickableViews = ButterKnife.Finder.listOf(
      finder.<View>findRequiredView(source, R.id.seek_minus, "field 'clickableViews'"),
      finder.<View>findRequiredView(source, R.id.seek_plus, "field 'clickableViews'"),
      finder.<View>findRequiredView(source, R.id.asset_valuation_scroll, "field 'clickableViews'"),
      finder.<View>findRequiredView(source, R.id.button_buy, "field 'clickableViews'"),
      finder.<View>findRequiredView(source, R.id.asset_banner, "field 'clickableViews'"),
      finder.<View>findRequiredView(source, R.id.seek_bar, "field 'clickableViews'")
    );
  }

  /**
   * Only the fields are cleared; click listeners stay attached to the views themselves, and the
   * tutorial button never had a field to clear.
   */
  @Override public void reset(T target) {
    target.purchasePercentTextView = null;
    target.dailyRentTextView = null;
    target.priceProperties = null;
    target.coinsProperties = null;
    target.coinsLabel = null;
    target.priceIncTaxTextView = null;
    target.dailyChargeTextView = null;
    target.expectedDailyProfitTextView = null;
    target.seekBar = null;
    target.containerBottom = null;
    target.bannerView = null;
    target.tutorialView = null;
    target.buyButton = null;
    target.cashBalance = null;
    target.coinBalance = null;
    target.scrollView = null;
    target.label = null;
    target.tooExpensive = null;
    target.increaseButton = null;
    target.decreaseButton = null;
    target.clickableViews = null;
  }
}
