/*
 * Binds the empire dashboard's text views, buy-coins button and refills list onto a
 * DashboardEmpireFragment, after the superclass injector has bound the shared dashboard views.
 * Reset mirrors this order, clearing the superclass fields first and then these.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the empire tab's views. The superclass binds its own views first; every id here must be
 * in dashboard_empire_fragment.
 */
public class DashboardEmpireFragment$$ViewInjector<T extends com.torrifen.app.mainviews.DashboardEmpireFragment> extends AbstractDashboardFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the superclass fields are set before these. Every lookup below is required, so
    // a single missing id fails the whole inject.
    super.inject(finder, target, source);

    // A single local holds each found view before it is cast and stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.empire_level, "field 'level'");
    target.level = (TextView) finder.castView(view, R.id.empire_level, "field 'level'");
    view = finder.findRequiredView(source, R.id.empire_cash, "field 'cash'");
    target.cash = (TextView) finder.castView(view, R.id.empire_cash, "field 'cash'");
    view = finder.findRequiredView(source, R.id.empire_cash_limit, "field 'cashLimit'");
    target.cashLimit = (TextView) finder.castView(view, R.id.empire_cash_limit, "field 'cashLimit'");
    view = finder.findRequiredView(source, R.id.empire_cash_tank_full, "field 'cashTankFull'");
    target.cashTankFull = (TextView) finder.castView(view, R.id.empire_cash_tank_full, "field 'cashTankFull'");
    view = finder.findRequiredView(source, R.id.empire_coins, "field 'coins'");
    target.coins = (TextView) finder.castView(view, R.id.empire_coins, "field 'coins'");
    view = finder.findRequiredView(source, R.id.empire_daily_rent, "field 'dailyRent'");
    target.dailyRent = (TextView) finder.castView(view, R.id.empire_daily_rent, "field 'dailyRent'");
    view = finder.findRequiredView(source, R.id.empire_daily_cost, "field 'dailyCost'");
    target.dailyCost = (TextView) finder.castView(view, R.id.empire_daily_cost, "field 'dailyCost'");
    view = finder.findRequiredView(source, R.id.boost_50_24h, "field 'boostDay'");
    target.boostDay = (TextView) finder.castView(view, R.id.boost_50_24h, "field 'boostDay'");
    view = finder.findRequiredView(source, R.id.boost_50_7_days, "field 'boostWeek'");
    target.boostWeek = (TextView) finder.castView(view, R.id.boost_50_7_days, "field 'boostWeek'");
    // The found view is stored as it is, with no cast, so a view of any type under this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.dashboard_button_buy_coins, "field 'buyCoinsButton'");
    target.buyCoinsButton = view;
    // The refills list must be a RecyclerView; otherwise castView fails with the quoted field
    // name.
    view = finder.findRequiredView(source, R.id.empire_refills, "field 'refillsRecycler'");
    target.refillsRecycler = (RecyclerView) finder.castView(view, R.id.empire_refills, "field 'refillsRecycler'");
  }

  @Override public void reset(T target) {
    // Superclass fields are cleared first, matching the order used in inject; afterwards none of
    // the fields below point at views of the old layout.
    super.reset(target);

    target.level = null;
    target.cash = null;
    target.cashLimit = null;
    target.cashTankFull = null;
    target.coins = null;
    target.dailyRent = null;
    target.dailyCost = null;
    target.boostDay = null;
    target.boostWeek = null;
    target.buyCoinsButton = null;
    target.refillsRecycler = null;
  }
}
