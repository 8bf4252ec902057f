/*
 * Binds the three views a dashboard fragment needs from the inflated layout into its
 * package-visible fields, and clears them again. inject looks up each view by id through the
 * ButterKnife finder, which fails when a required view is absent, and then casts it to the field's
 * type. reset nulls the same fields so the fragment keeps no views after teardown.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.torrifen.app.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class AbstractDashboardFragment$$ViewInjector<T extends com.torrifen.app.mainviews.AbstractDashboardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dashboard_content, "field 'dashboard_content'");
    target.dashboard_content = (ViewGroup) finder.castView(view, R.id.dashboard_content, "field 'dashboard_content'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (CircularProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.dashboard_content = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
