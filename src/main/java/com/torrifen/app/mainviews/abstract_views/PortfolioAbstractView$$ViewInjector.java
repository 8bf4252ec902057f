/*
 * Binds PortfolioAbstractView's four annotated fields and wires a click on the map view to its
 * mapClick method; reset clears the fields but leaves the listener on the view.
 */
package com.torrifen.app.mainviews.abstract_views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class PortfolioAbstractView$$ViewInjector<T extends PortfolioAbstractView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // The description names both the field and the click method, so a missing map id reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView' and method 'mapClick'");
    target.mapView = view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.mapClick();
        }
      });
    view = finder.findRequiredView(source, R.id.stats_layout, "field 'statsLayout'");
    // statsLayout must be a LinearLayout, or castView fails with the field name in its message.
    target.statsLayout = finder.castView(view, R.id.stats_layout, "field 'statsLayout'");
  }

  @Override public void reset(T target) {
    target.recycler = null;
    target.progressBar = null;
    target.mapView = null;
    target.statsLayout = null;
  }
}
