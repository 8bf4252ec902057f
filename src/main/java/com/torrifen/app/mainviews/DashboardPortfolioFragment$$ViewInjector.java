/*
 * Binds the portfolio fragment's views and click handlers from a layout source, after the parent
 * injector has bound the fields it handles. inject finds each required view by id, casts it to the
 * field's type and stores it on the target. For clickable ids it installs a debouncing listener
 * that forwards to one no-argument method on the target. reset nulls the same fields, so the
 * target stops holding views once they are released.
 */
package com.torrifen.app.mainviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrifen.app.R;
import com.torrifen.app.customviews.TutorialView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class DashboardPortfolioFragment$$ViewInjector<T extends com.torrifen.app.mainviews.DashboardPortfolioFragment> extends com.torrifen.app.mainviews.AbstractDashboardFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds its fields first; reset follows the same order by calling super before
    // clearing this class's fields.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (CircularProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // One lookup serves both the field and the click handler, so the cast view and the listener's
    // view are the same object.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView' and method 'openUpgrades'");
    target.mapView = (FloatingActionButton) finder.castView(view, R.id.map, "field 'mapView'");
    // ButterKnife's debouncing listener drops a repeat click until its re-enable task runs on the
    // main thread, which guards against a double purchase or navigation.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openUpgrades();
        }
      });
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = (TextView) finder.castView(view, R.id.empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.stats_layout, "field 'statsLayout'");
    target.statsLayout = (LinearLayout) finder.castView(view, R.id.stats_layout, "field 'statsLayout'");
    view = finder.findRequiredView(source, R.id.properties_owned_amount, "field 'propertiesOwned'");
    target.propertiesOwned = (TextView) finder.castView(view, R.id.properties_owned_amount, "field 'propertiesOwned'");
    view = finder.findRequiredView(source, R.id.paperworks_pending_amount, "field 'paperworksAmount'");
    target.paperworksAmount = (TextView) finder.castView(view, R.id.paperworks_pending_amount, "field 'paperworksAmount'");
    view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
    target.tutorialView = (TutorialView) finder.castView(view, R.id.turorial, "field 'tutorialView'");
    view = finder.findRequiredView(source, R.id.properties_owned_wrapper, "field 'addTycoonButton' and method 'openSkillFragment'");
    target.addTycoonButton = (LinearLayout) finder.castView(view, R.id.properties_owned_wrapper, "field 'addTycoonButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openSkillFragment();
        }
      });
    view = finder.findRequiredView(source, R.id.paperworks_pending_wrapper, "field 'addLawyerButton' and method 'paperWorkIncreaseClicked'");
    target.addLawyerButton = (LinearLayout) finder.castView(view, R.id.paperworks_pending_wrapper, "field 'addLawyerButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.paperWorkIncreaseClicked();
        }
      });
    // No field is bound for this id; the view is looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.dashboard_refill_cash_button, "method 'openSkillFragmentFromButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openSkillFragmentFromButton();
        }
      });
    view = finder.findRequiredView(source, R.id.paperworks_skill_button, "method 'paperWorkIncreaseButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.paperWorkIncreaseButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tutorialButton, "method 'tutorialClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tutorialClick();
        }
      });
    // The recycler and stats layout are looked up a second time as an ordered list, so tutorial
    // code can enable or disable both in one loop.
    target.cickableViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.recycler, "field 'cickableViews'"), 
        finder.<View>findRequiredView(source, R.id.stats_layout, "field 'cickableViews'")
    );
  }

  /**
   * Clears exactly the fields inject assigned; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.recycler = null;
    target.progressBar = null;
    target.mapView = null;
    target.emptyView = null;
    target.statsLayout = null;
    target.propertiesOwned = null;
    target.paperworksAmount = null;
    target.tutorialView = null;
    target.addTycoonButton = null;
    target.addLawyerButton = null;
    // The list is dropped along with the single fields, so the tutorial loops must not run after
    // reset.
    target.cickableViews = null;
  }
}
