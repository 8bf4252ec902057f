/*
 * Binds ConstructionOverlay's view fields and click handlers through a ButterKnife Finder, and
 * clears those fields again. inject looks up each required view by id, casts it to the field's
 * type and stores it on the target. Two views also get debouncing click listeners that call the
 * target's shortenPaperwork and finishNow. reset nulls the five stored fields; finish_now_button
 * has no field, so there is nothing of it to clear.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

public class ConstructionOverlay$$ViewInjector<T extends com.torrifen.app.customviews.ConstructionOverlay> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timer_text_view, "field 'timerView'");
    target.timerView = finder.castView(view, R.id.timer_text_view, "field 'timerView'");
    view = finder.findRequiredView(source, R.id.finish_cost, "field 'finishCost'");
    target.finishCost = finder.castView(view, R.id.finish_cost, "field 'finishCost'");
    view = finder.findRequiredView(source, R.id.shorten_text, "field 'shortenText'");
    target.shortenText = finder.castView(view, R.id.shorten_text, "field 'shortenText'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    // container is declared as a plain View, so it is assigned without a cast.
    target.container = view;
    // The description names both the field and the method, so a lookup failure message covers both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.button_shorten, "field 'buttonShorten' and method 'shortenPaperwork'");
    target.buttonShorten = finder.castView(view, R.id.button_shorten, "field 'buttonShorten'");
    // The listener goes on the found view, which is the same object just stored as buttonShorten.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.shortenPaperwork();
        }
      });
    // Only a click method is bound here; no field keeps this view.
    view = finder.findRequiredView(source, R.id.finish_now_button, "method 'finishNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.finishNow();
        }
      });
  }

  @Override public void reset(T target) {
    target.timerView = null;
    target.finishCost = null;
    target.shortenText = null;
    target.container = null;
    target.buttonShorten = null;
  }
}
