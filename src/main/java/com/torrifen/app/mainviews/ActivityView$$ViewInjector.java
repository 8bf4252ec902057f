/*
 * Binds the recycler and progress bar of an ActivityView from the inflated layout by id and fails
 * when either required view is missing; reset clears both fields so the view holds no stale
 * references.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class ActivityView$$ViewInjector<T extends com.torrifen.app.mainviews.ActivityView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (CircularProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.recycler = null;
    target.progressBar = null;
  }
}
