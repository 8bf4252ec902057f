/*
 * Binds fifteen view fields of a PortfolioItemView to children of a source by id, and clears them
 * again. inject handles one field at a time: findRequiredView looks up the id in source, then
 * castView hands the view back for assignment to the field's type. The quoted field description
 * appears in the error raised when the id is absent. reset nulls the same fields, so the target
 * stops holding references to those views until the next inject.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class PortfolioItemView$$ViewInjector<T extends com.torrifen.app.customviews.PortfolioItemView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, and each pair of lines finds and then assigns. A
    // failure therefore stops injection partway, with the earlier fields already set.
    View view;
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.property_item_icon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.property_item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.hammer_indicator, "field 'hammerIndicator'");
    target.hammerIndicator = finder.castView(view, R.id.hammer_indicator, "field 'hammerIndicator'");
    view = finder.findRequiredView(source, R.id.property_item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.property_item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.percent_of_owned, "field 'ownedPercent'");
    target.ownedPercent = finder.castView(view, R.id.percent_of_owned, "field 'ownedPercent'");
    view = finder.findRequiredView(source, R.id.portfolio_item_owned_value, "field 'ownedValue'");
    target.ownedValue = finder.castView(view, R.id.portfolio_item_owned_value, "field 'ownedValue'");
    view = finder.findRequiredView(source, R.id.portfolio_item_last_rent_label, "field 'rentValueLabel'");
    target.rentValueLabel = finder.castView(view, R.id.portfolio_item_last_rent_label, "field 'rentValueLabel'");
    view = finder.findRequiredView(source, R.id.portfolio_item_last_costs_label, "field 'costsValueLabel'");
    target.costsValueLabel = finder.castView(view, R.id.portfolio_item_last_costs_label, "field 'costsValueLabel'");
    view = finder.findRequiredView(source, R.id.portfolio_item_total_earnings_label, "field 'totalEarningsLabel'");
    target.totalEarningsLabel = finder.castView(view, R.id.portfolio_item_total_earnings_label, "field 'totalEarningsLabel'");
    view = finder.findRequiredView(source, R.id.portfolio_item_last_rent, "field 'rentValue'");
    target.rentValue = finder.castView(view, R.id.portfolio_item_last_rent, "field 'rentValue'");
    view = finder.findRequiredView(source, R.id.portfolio_item_last_costs, "field 'costsValue'");
    target.costsValue = finder.castView(view, R.id.portfolio_item_last_costs, "field 'costsValue'");
    view = finder.findRequiredView(source, R.id.portfolio_item_total_earnings, "field 'totalEarnings'");
    target.totalEarnings = finder.castView(view, R.id.portfolio_item_total_earnings, "field 'totalEarnings'");
    // The construction id feeds a ConstructionOverlay field and portfolio_item_total_earnings a
    // TimerTextView. The layout must declare those classes for these ids, or the assignment fails.
    view = finder.findRequiredView(source, R.id.construction, "field 'constructionOverlay'");
    target.constructionOverlay = finder.castView(view, R.id.construction, "field 'constructionOverlay'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.trend_icon, "field 'trendIcon'");
    target.trendIcon = finder.castView(view, R.id.trend_icon, "field 'trendIcon'");
  }

  @Override
  public void reset(T target) {
    // Fields are cleared in the same order they were set. Until inject runs again, the target sees
    // null in every one of them.
    target.mainLayout = null;
    target.itemIcon = null;
    target.hammerIndicator = null;
    target.itemName = null;
    target.ownedPercent = null;
    target.ownedValue = null;
    target.rentValueLabel = null;
    target.costsValueLabel = null;
    target.totalEarningsLabel = null;
    target.rentValue = null;
    target.costsValue = null;
    target.totalEarnings = null;
    target.constructionOverlay = null;
    target.address = null;
    target.trendIcon = null;
  }
}
