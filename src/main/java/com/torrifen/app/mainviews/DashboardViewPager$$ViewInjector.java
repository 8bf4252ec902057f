/*
 * Binds the four views of a DashboardViewPager by resource id and clears them again. inject looks
 * up each id in the source, casts the view to the field's type and assigns it. reset nulls the
 * same four fields, so the target stops holding them.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.torrifen.app.R;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.misc.ScrollableViewPager;
import com.torrifen.app.misc.SlidingTabLayout;

public class DashboardViewPager$$ViewInjector<T extends DashboardViewPager> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view that is missing from the source makes the lookup fail, and the quoted field
    // name goes into the error message.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.sliding_tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.sliding_tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
    target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
    view = finder.findRequiredView(source, R.id.tutorialButton, "field 'tutorialButton'");
    target.tutorialButton = finder.castView(view, R.id.tutorialButton, "field 'tutorialButton'");
  }

  /**
   * After this runs, code that touches these fields must check for null, as hideTutorial does.
   */
  @Override public void reset(T target) {
    target.pager = null;
    target.tabLayout = null;
    target.tutorialView = null;
    target.tutorialButton = null;
  }
}
