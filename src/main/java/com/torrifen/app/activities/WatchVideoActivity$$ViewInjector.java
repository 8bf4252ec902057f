/*
 * Binds the watch-video screen's views and click handlers onto a WatchVideoActivity, then clears
 * those fields again on reset. Both the card view and its inner button end up calling the
 * activity's shared watch-video action.
 */
package com.torrifen.app.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;
import com.torrifen.app.customviews.ButtonCardSpecialView;
import com.torrifen.app.mainviews.WatchVideoView;

public class WatchVideoActivity$$ViewInjector<T extends WatchVideoActivity> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields first, so every parent field is set before this
    // subclass's fields.
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.watchVideoView, "field 'view'");
    target.view = (WatchVideoView) finder.castView(view, R.id.watchVideoView, "field 'view'");
    // One view fills the watchViewView field and also gets the click handler that calls clicked.
    view = (View) finder.findRequiredView(source, R.id.watch_video_btn, "field 'watchViewView' and method 'clicked'");
    target.watchViewView = (ButtonCardSpecialView) finder.castView(view, R.id.watch_video_btn, "field 'watchViewView'");
    // Clicks go through a debouncing listener, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // The inner button is not stored in a field; only its click is wired, to clickedButton.
    view = (View) finder.findRequiredView(source, R.id.watch_video_btn_button, "method 'clickedButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedButton(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.view = null;
    target.watchViewView = null;
  }
}
