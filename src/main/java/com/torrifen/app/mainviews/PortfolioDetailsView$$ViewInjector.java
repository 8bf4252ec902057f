/*
 * Binds the portfolio details screen to its layout. inject looks up each required child of source
 * by id, casts it to the type of the matching field on target and stores it. It then attaches
 * debounced click listeners that forward to the target's handler methods. Three ids get only a
 * listener and no field, and five ids are also gathered into one list. reset nulls every field
 * that inject assigned.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

public class PortfolioDetailsView$$ViewInjector<T extends com.torrifen.app.mainviews.PortfolioDetailsView> implements ButterKnife.Injector<T> {
  /**
   * Assignments run in a fixed order, and one missing id stops the method at that lookup, so
   * earlier fields stay set and later ones stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.cost_of_shares_percent, "field 'costOfSharesPercent'");
    target.costOfSharesPercent = finder.castView(view, R.id.cost_of_shares_percent, "field 'costOfSharesPercent'");
    view = finder.findRequiredView(source, R.id.cost_of_shares_value, "field 'costOfSharesValue'");
    target.costOfSharesValue = finder.castView(view, R.id.cost_of_shares_value, "field 'costOfSharesValue'");
    view = finder.findRequiredView(source, R.id.estimated_daily_rent_value, "field 'estimatedDailyRentValue'");
    target.estimatedDailyRentValue = finder.castView(view, R.id.estimated_daily_rent_value, "field 'estimatedDailyRentValue'");
    view = finder.findRequiredView(source, R.id.total_earnings_value, "field 'totalEarningsValue'");
    target.totalEarningsValue = finder.castView(view, R.id.total_earnings_value, "field 'totalEarningsValue'");
    view = finder.findRequiredView(source, R.id.value_of_percent_shares, "field 'valueOfPercentShares'");
    target.valueOfPercentShares = finder.castView(view, R.id.value_of_percent_shares, "field 'valueOfPercentShares'");
    view = finder.findRequiredView(source, R.id.value_of_percent_shares_value, "field 'valueOfPercentSharesValue'");
    target.valueOfPercentSharesValue = finder.castView(view, R.id.value_of_percent_shares_value, "field 'valueOfPercentSharesValue'");
    view = finder.findRequiredView(source, R.id.daily_costs_value, "field 'dailyCostsValue'");
    target.dailyCostsValue = finder.castView(view, R.id.daily_costs_value, "field 'dailyCostsValue'");
    view = finder.findRequiredView(source, R.id.gain_loss_on_valuation_value, "field 'gainLossOnValuationValue'");
    target.gainLossOnValuationValue = finder.castView(view, R.id.gain_loss_on_valuation_value, "field 'gainLossOnValuationValue'");
    view = finder.findRequiredView(source, R.id.upgrades_view, "field 'upgradesView'");
    target.upgradesView = finder.castView(view, R.id.upgrades_view, "field 'upgradesView'");
    view = finder.findRequiredView(source, R.id.upgrades_bought_label, "field 'upgradesBoughtLabel'");
    target.upgradesBoughtLabel = finder.castView(view, R.id.upgrades_bought_label, "field 'upgradesBoughtLabel'");
    view = finder.findRequiredView(source, R.id.boost_rent_button, "field 'boostRentButton' and method 'onBoostRentClick'");
    // No cast is needed here because the field is declared as a plain View.
    target.boostRentButton = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so rapid repeated taps do not call the handler several times in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onBoostRentClick();
        }
      });
    view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
    target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
    // This button and the next two are looked up only to attach a listener; none of them is kept
    // in a single field.
    view = finder.findRequiredView(source, R.id.tutorialButton, "method 'tutorial'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.tutorial();
        }
      });
    view = finder.findRequiredView(source, R.id.view_owners_button, "method 'onViewOwnersClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewOwnersClick();
        }
      });
    view = finder.findRequiredView(source, R.id.sell_property_button, "method 'onSellPropertyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onSellPropertyClick();
        }
      });
    // The five ids are looked up again, in the order banner, upgrades, boost rent, view owners,
    // sell property. Where a view is also held in a single field, the list and that field refer to
    // the same object.
    view = finder.findRequiredView(source, R.id.banner, "field 'clikcableViews'");
    target.clikcableViews = ButterKnife.Finder.listOf(view, finder.<View>findRequiredView(source, R.id.upgrades_view, "field 'clikcableViews'"), finder.<View>findRequiredView(source, R.id.boost_rent_button, "field 'clikcableViews'"), finder.<View>findRequiredView(source, R.id.view_owners_button, "field 'clikcableViews'"), finder.<View>findRequiredView(source, R.id.sell_property_button, "field 'clikcableViews'"));
  }

  /**
   * Clears the field references only; the listeners attached in inject are left on the views.
   */
  @Override public void reset(T target) {
    target.banner = null;
    target.costOfSharesPercent = null;
    target.costOfSharesValue = null;
    target.estimatedDailyRentValue = null;
    target.totalEarningsValue = null;
    target.valueOfPercentShares = null;
    target.valueOfPercentSharesValue = null;
    target.dailyCostsValue = null;
    target.gainLossOnValuationValue = null;
    target.upgradesView = null;
    target.upgradesBoughtLabel = null;
    target.boostRentButton = null;
    target.tutorialView = null;
    target.clikcableViews = null;
  }
}
