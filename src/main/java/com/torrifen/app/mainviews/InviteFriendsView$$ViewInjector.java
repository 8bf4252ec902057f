/*
 * ButterKnife binder for InviteFriendsView. inject looks up the description, table layout, scroll
 * view and counter views by id in the source and stores them in the target's fields. reset sets
 * the same four fields back to null.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class InviteFriendsView$$ViewInjector<T extends com.torrifen.app.mainviews.InviteFriendsView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so each of
    // these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (TextView) finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.table_layout, "field 'tableLayout'");
    target.tableLayout = (TableLayout) finder.castView(view, R.id.table_layout, "field 'tableLayout'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.counter, "field 'counterTextView'");
    target.counterTextView = (TextView) finder.castView(view, R.id.counter, "field 'counterTextView'");
  }

  @Override public void reset(T target) {
    target.description = null;
    target.tableLayout = null;
    target.scrollView = null;
    target.counterTextView = null;
  }
}
