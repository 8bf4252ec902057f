/*
 * Binds UpgradesView's single recycler field to the view with id recycler, failing if it is
 * missing, and reset nulls that field again.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class UpgradesView$$ViewInjector<T extends com.torrifen.app.mainviews.UpgradesView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void reset(T target) {
    target.recycler = null;
  }
}
