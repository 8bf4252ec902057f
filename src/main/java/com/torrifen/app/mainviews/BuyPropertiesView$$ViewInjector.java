/*
 * Binds the views of a BuyPropertiesView layout to the view's fields and connects its clickable
 * views to the view's handler methods. inject looks up each view by id through the Finder, casts
 * it when the field is narrower than View, and gives clickable ones a DebouncingOnClickListener
 * that forwards to the target. reset nulls the same fields again. inject has to run before the
 * target touches any of these fields.
 */
package com.torrifen.app.mainviews;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;

public class BuyPropertiesView$$ViewInjector<T extends com.torrifen.app.mainviews.BuyPropertiesView> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes injection fail, and the
   * quoted text names the field or method that needed it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    // castView narrows the plain View to the field's declared type, here RecyclerView.
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.psh, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.psh, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.turorial, "field 'tutorialView'");
    target.tutorialView = finder.castView(view, R.id.turorial, "field 'tutorialView'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView' and method 'mapClick'");
    // mapView is declared as a plain View, so it is assigned without a cast.
    target.mapView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls mapClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.mapClick();
        }
      });
    view = finder.findRequiredView(source, R.id.location_permission_explanation, "field 'locationPermissionExplanationView'");
    target.locationPermissionExplanationView = view;
    view = finder.findRequiredView(source, R.id.location_permission_explanation_settings_button, "field 'settingsButton' and method 'onLocationPermissionSettingsClick'");
    target.settingsButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onLocationPermissionSettingsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.agent_city_layout, "field 'agentCityLayout'");
    target.agentCityLayout = finder.castView(view, R.id.agent_city_layout, "field 'agentCityLayout'");
    view = finder.findRequiredView(source, R.id.agent_layout, "field 'agentDescrLayout'");
    target.agentDescrLayout = finder.castView(view, R.id.agent_layout, "field 'agentDescrLayout'");
    view = finder.findRequiredView(source, R.id.change_city_btn, "field 'changeCityButton' and method 'showDialogChangeCity'");
    target.changeCityButton = finder.castView(view, R.id.change_city_btn, "field 'changeCityButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showDialogChangeCity();
        }
      });
    view = finder.findRequiredView(source, R.id.city_label, "field 'agentCityLabel'");
    target.agentCityLabel = finder.castView(view, R.id.city_label, "field 'agentCityLabel'");
    view = finder.findRequiredView(source, R.id.change_city_timer, "field 'changeCityTimer'");
    target.changeCityTimer = finder.castView(view, R.id.change_city_timer, "field 'changeCityTimer'");
    view = finder.findRequiredView(source, R.id.agent_descr, "field 'agentDescr'");
    target.agentDescr = finder.castView(view, R.id.agent_descr, "field 'agentDescr'");
    // This button is bound only to a method, so no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.agent_info_btn, "method 'showDialogInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.showDialogInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.hireAgent, "method 'hireAgent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.hireAgent();
        }
      });
    // Unlike the other handlers, clicked receives the tapped view, which it uses to read the
    // button id.
    view = finder.findRequiredView(source, R.id.tutorialButton, "method 'clicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clicked(v);
        }
      });
    // The list holds the same recycler, header and map view instances that the single fields above
    // hold. It lets the target toggle their clickability in one loop.
    target.clickableViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.recycler, "field 'clickableViews'"),
        finder.<View>findRequiredView(source, R.id.psh, "field 'clickableViews'"),
        finder.<View>findRequiredView(source, R.id.map, "field 'clickableViews'"));
  }

  /**
   * Nulls every field that inject set, including the list. The click listeners stay attached to
   * the views themselves.
   */
  @Override public void reset(T target) {
    target.recycler = null;
    target.headerView = null;
    target.tutorialView = null;
    target.mapView = null;
    target.locationPermissionExplanationView = null;
    target.settingsButton = null;
    target.agentCityLayout = null;
    target.agentDescrLayout = null;
    target.changeCityButton = null;
    target.agentCityLabel = null;
    target.changeCityTimer = null;
    target.agentDescr = null;
    target.clickableViews = null;
  }
}
