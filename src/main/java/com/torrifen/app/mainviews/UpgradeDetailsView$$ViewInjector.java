/*
 * Binds the five annotated view fields of an UpgradeDetailsView to the child views in its source
 * by resource id, and clears them again. inject looks up each required view and casts it to the
 * field's type. reset nulls those same five fields, so the target no longer holds the views after
 * it is unbound.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class UpgradeDetailsView$$ViewInjector<T extends com.torrifen.app.mainviews.UpgradeDetailsView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // what its error names. castView then turns the View into the field's declared type, such as
    // RecyclerView or TextView.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.rent_bonus_text, "field 'rentBonusLabel'");
    target.rentBonusLabel = finder.castView(view, R.id.rent_bonus_text, "field 'rentBonusLabel'");
    view = finder.findRequiredView(source, R.id.coin_balance_text, "field 'coinBalanceLabel'");
    target.coinBalanceLabel = finder.castView(view, R.id.coin_balance_text, "field 'coinBalanceLabel'");
  }

  @Override public void reset(T target) {
    target.recycler = null;
    target.progressBar = null;
    target.banner = null;
    target.rentBonusLabel = null;
    target.coinBalanceLabel = null;
  }
}
