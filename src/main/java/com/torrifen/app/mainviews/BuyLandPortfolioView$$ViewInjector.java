/*
 * Binds the portfolio content view and the tutorial overlay into BuyLandPortfolioView, and routes
 * taps on the tutorial button to tutorialClick. reset clears the two bound fields.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

public class BuyLandPortfolioView$$ViewInjector<T extends BuyLandPortfolioView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.self_portfolio, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.self_portfolio, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
    target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
    // The tutorial button is looked up only to attach its listener. It is stored in no field, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tutorialButton, "method 'tutorialClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.tutorialClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.contentView = null;
    target.tutorialView = null;
  }
}
