/*
 * Binds the recycler, offers recycler and progress bar of an AnnouncementView layout to the
 * target's fields, and clears them again on reset. Each field is found by its id in the source and
 * then cast to the field's type.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class AnnouncementView$$ViewInjector<T extends AnnouncementView> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.offersRecycler, "field 'offersRecycler'");
    target.offersRecycler = finder.castView(view, R.id.offersRecycler, "field 'offersRecycler'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void reset(T target) {
    // reset nulls the same three fields that inject set.
    target.recycler = null;
    target.offersRecycler = null;
    target.progressBar = null;
  }
}
