/*
 * Wires the AssetsBuyTimerView layout to its fields and click handlers. inject looks up each
 * required child by id in source and casts it to the field's type. For views that also have a
 * click method, it attaches a listener that calls that method on the target. reset clears the same
 * field references afterwards, so inject must run before any field is read and reset undoes it.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class AssetsBuyTimerView$$ViewInjector<T extends com.torrifen.app.mainviews.AssetsBuyTimerView> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from
   * source, so a layout missing any of these ids stops injection at that view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asset_banner, "field 'assetBanner'");
    target.assetBanner = finder.castView(view, R.id.asset_banner, "field 'assetBanner'");
    view = finder.findRequiredView(source, R.id.purchase_info, "field 'purchaseInfoTextView'");
    target.purchaseInfoTextView = finder.castView(view, R.id.purchase_info, "field 'purchaseInfoTextView'");
    view = finder.findRequiredView(source, R.id.timer_text_view, "field 'timerTextView'");
    target.timerTextView = finder.castView(view, R.id.timer_text_view, "field 'timerTextView'");
    // The finishNow view backs both a field and a click method, so the field is assigned first and
    // the listener is then set on the same View object.
    view = finder.findRequiredView(source, R.id.finishNow, "field 'finishNowButton' and method 'finishNow'");
    target.finishNowButton = finder.castView(view, R.id.finishNow, "field 'finishNowButton'");
    // The debouncing listener collapses rapid repeated taps before forwarding to doClick, and
    // target is captured final so every click reaches the view instance that was injected.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.finishNow();
        }
      });
    view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
    target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
    view = finder.findRequiredView(source, R.id.users_portfolio_button, "field 'usersPortfolioButton' and method 'openPortfolio'");
    target.usersPortfolioButton = finder.castView(view, R.id.users_portfolio_button, "field 'usersPortfolioButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.openPortfolio();
        }
      });
    view = finder.findRequiredView(source, R.id.shorten_text, "field 'shortenText'");
    target.shortenText = finder.castView(view, R.id.shorten_text, "field 'shortenText'");
    view = finder.findRequiredView(source, R.id.button_shorten, "field 'buttonShorten' and method 'openAds'");
    target.buttonShorten = finder.castView(view, R.id.button_shorten, "field 'buttonShorten'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.openAds();
        }
      });
    // users_portfolio has only a click binding and no field, so the found view is used just to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.users_portfolio, "method 'openPortfolioText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.openPortfolioText();
        }
      });
    // tutorialButton is bound the same way, with no field kept and only a click routed to
    // tutorial().
    view = finder.findRequiredView(source, R.id.tutorialButton, "method 'tutorial'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.tutorial();
        }
      });
    // The four ids are looked up again here, in the same order as the InjectViews annotation;
    // finishNow_card is reachable only through this list.
    target.clickableViews = ButterKnife.Finder.listOf(
        finder.<android.view.View>findRequiredView(source, R.id.users_portfolio_button, "field 'clickableViews'"), 
        finder.<android.view.View>findRequiredView(source, R.id.button_shorten, "field 'clickableViews'"), 
        finder.<android.view.View>findRequiredView(source, R.id.finishNow, "field 'clickableViews'"), 
        finder.<android.view.View>findRequiredView(source, R.id.finishNow_card, "field 'clickableViews'"));
  }

  /**
   * Only fields are nulled, including the list; click listeners already set on the views stay
   * attached.
   */
  @Override public void reset(T target) {
    target.assetBanner = null;
    target.purchaseInfoTextView = null;
    target.timerTextView = null;
    target.finishNowButton = null;
    target.tutorialView = null;
    target.usersPortfolioButton = null;
    target.shortenText = null;
    target.buttonShorten = null;
    target.clickableViews = null;
  }
}
