/*
 * Binds the ShareHoldersView fields to their views in the source by id and wires the tutorial
 * button to the view's onClick. Every lookup is required, so a missing id raises an error naming
 * the quoted field or method. reset clears the five view fields but leaves the click listener on
 * the tutorial button.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

public class ShareHoldersView$$ViewInjector<T extends com.torrifen.app.mainviews.ShareHoldersView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.full_price, "field 'fullPriceTextView'");
    target.fullPriceTextView = finder.castView(view, R.id.full_price, "field 'fullPriceTextView'");
    view = finder.findRequiredView(source, R.id.asset_banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.asset_banner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.shareholders_100_value, "field 'shareholdersValue'");
    target.shareholdersValue = finder.castView(view, R.id.shareholders_100_value, "field 'shareholdersValue'");
    view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
    target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
    // The tutorial button is the only view given a listener; the debouncing listener filters rapid
    // repeat taps before onClick runs.
    view = finder.findRequiredView(source, R.id.tutorialButton, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls the fields so the target no longer holds references to its views.
   */
  @Override public void reset(T target) {
    target.recycler = null;
    target.fullPriceTextView = null;
    target.bannerView = null;
    target.shareholdersValue = null;
    target.tutorialView = null;
  }
}
