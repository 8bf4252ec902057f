/*
 * Binds RankingsAbstractView's recycler and progress bar from source in inject and sets both back
 * to null in reset.
 */
package com.torrifen.app.mainviews.abstract_views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class RankingsAbstractView$$ViewInjector<T extends RankingsAbstractView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    // castView fails with the field name in its message if the view at this id is not a
    // RecyclerView.
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.recycler = null;
    target.progressBar = null;
  }
}
