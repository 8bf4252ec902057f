/*
 * Binds BuylandPortfolioAbstractView's three annotated fields: inject looks each id up in source
 * and stores the view, and reset clears the same fields.
 */
package com.torrifen.app.mainviews.abstract_views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class BuylandPortfolioAbstractView$$ViewInjector<T extends BuylandPortfolioAbstractView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    // No cast here because mapView is declared as a plain View.
    target.mapView = view;
  }

  @Override public void reset(T target) {
    target.recycler = null;
    target.progressBar = null;
    target.mapView = null;
  }
}
