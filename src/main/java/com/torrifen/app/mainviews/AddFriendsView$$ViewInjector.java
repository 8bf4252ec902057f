/*
 * Binds the recycler, progress bar and search view of an AddFriendsView from the inflated layout.
 * inject finds each view by id and casts it to the field's type; all three are required, so a
 * missing id fails at binding time. reset sets the same three fields back to null.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.customviews.SearchView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class AddFriendsView$$ViewInjector<T extends com.torrifen.app.mainviews.AddFriendsView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (CircularProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // The view is cast to the app's own SearchView class, so the layout must use that class under
    // search_view.
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = (SearchView) finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override public void reset(T target) {
    target.recycler = null;
    target.progressBar = null;
    target.searchView = null;
  }
}
