/*
 * Binds SellPropertyActivity's content view and toolbar from the inflated layout after the base
 * activity's own bindings, and clears both fields again on reset.
 */
package com.torrifen.app.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.SellPropertyView;

public class SellPropertyActivity$$ViewInjector<T extends SellPropertyActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * findRequiredView fails, using the given field description, when an id is absent from the
   * source. castView then converts the found view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'view'");
    target.view = finder.castView(view, R.id.content_view, "field 'view'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * The base reset runs first, then the two fields are nulled so the activity stops holding its
   * views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.view = null;
    target.toolbar = null;
  }
}
