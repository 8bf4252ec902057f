/*
 * Binds the views of a BuylandView layout to the target's fields and wires up click handlers, and
 * `reset` clears those fields again. `inject` looks up each required id in source through the
 * Finder, casts the view to the field's type and stores it on the target. For interactive views it
 * also attaches a debounced click listener that calls the matching target method. `reset` nulls
 * every field that `inject` set, so the two must be kept in step whenever a field is added or
 * removed. `inject` has to run before the target reads any of these fields.
 */
package com.torrifen.app.mainviews;

import zenteto.phasedseekbar.PhasedSeekBar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrifen.app.R;
import com.torrifen.app.misc.MapWrapperLayout;

/**
 * The type bound T lets the listeners call BuylandView's methods on target without casts, and
 * target is final so the anonymous listeners can capture it.
 */
public class BuylandView$$ViewInjector<T extends BuylandView> implements ButterKnife.Injector<T> {
  /**
   * The Finder decides how source is searched, so the same code serves whatever kind of source it
   * is given. The quoted description strings only feed error messages when an id is missing or has
   * the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. Each listener must be attached right after its
    // own lookup, before view is reassigned to the next id.
    View view;
    // `findRequiredView` throws with the description when the id is absent from source. `castView`
    // throws the same way when the found view is not of the field's type, so a layout change shows
    // up here rather than as a null later.
    view = finder.findRequiredView(source, R.id.laywers_text, "field 'laywersText'");
    target.laywersText = (TextView) finder.castView(view, R.id.laywers_text, "field 'laywersText'");
    view = finder.findRequiredView(source, R.id.cash_text, "field 'cashText'");
    target.cashText = (TextView) finder.castView(view, R.id.cash_text, "field 'cashText'");
    view = finder.findRequiredView(source, R.id.coin_text, "field 'coinText'");
    target.coinText = (TextView) finder.castView(view, R.id.coin_text, "field 'coinText'");
    view = finder.findRequiredView(source, R.id.count_label, "field 'countLabel'");
    target.countLabel = (TextView) finder.castView(view, R.id.count_label, "field 'countLabel'");
    view = finder.findRequiredView(source, R.id.portfolio_label, "field 'portfolioLabel'");
    target.portfolioLabel = (TextView) finder.castView(view, R.id.portfolio_label, "field 'portfolioLabel'");
    view = finder.findRequiredView(source, R.id.button_investigate, "field 'btnInvestigate' and method 'investigate'");
    target.btnInvestigate = (CardView) finder.castView(view, R.id.button_investigate, "field 'btnInvestigate'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs `investigate` once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.investigate();
        }
      });
    view = finder.findRequiredView(source, R.id.progress, "field 'prorgessBar'");
    target.prorgessBar = (ProgressBar) finder.castView(view, R.id.progress, "field 'prorgessBar'");
    // Each of the five zoom toggles calls a different target method. Nothing here links their
    // checked states, so the target has to manage that.
    view = finder.findRequiredView(source, R.id.zoom_btn_1, "field 'zoomBtn1' and method 'buyZoom'");
    target.zoomBtn1 = (ToggleButton) finder.castView(view, R.id.zoom_btn_1, "field 'zoomBtn1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.buyZoom();
        }
      });
    view = finder.findRequiredView(source, R.id.zoom_btn_2, "field 'zoomBtn2' and method 'landsZoom'");
    target.zoomBtn2 = (ToggleButton) finder.castView(view, R.id.zoom_btn_2, "field 'zoomBtn2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.landsZoom();
        }
      });
    view = finder.findRequiredView(source, R.id.zoom_btn_3, "field 'zoomBtn3' and method 'cityZoom'");
    target.zoomBtn3 = (ToggleButton) finder.castView(view, R.id.zoom_btn_3, "field 'zoomBtn3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.cityZoom();
        }
      });
    view = finder.findRequiredView(source, R.id.zoom_btn_4, "field 'zoomBtn4' and method 'countryZoom'");
    target.zoomBtn4 = (ToggleButton) finder.castView(view, R.id.zoom_btn_4, "field 'zoomBtn4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.countryZoom();
        }
      });
    view = finder.findRequiredView(source, R.id.zoom_btn_5, "field 'zoomBtn5' and method 'worldZoom'");
    target.zoomBtn5 = (ToggleButton) finder.castView(view, R.id.zoom_btn_5, "field 'zoomBtn5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.worldZoom();
        }
      });
    // `wrapperLayout` is cast to the app's `MapWrapperLayout`, so the view at this id must be of
    // that class.
    view = finder.findRequiredView(source, R.id.map_relative_layout, "field 'wrapperLayout'");
    target.wrapperLayout = (MapWrapperLayout) finder.castView(view, R.id.map_relative_layout, "field 'wrapperLayout'");
    view = finder.findRequiredView(source, R.id.wholeLayout, "field 'wholeLayout'");
    target.wholeLayout = (RelativeLayout) finder.castView(view, R.id.wholeLayout, "field 'wholeLayout'");
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = (RelativeLayout) finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.zoom_layout, "field 'zoomLayout'");
    target.zoomLayout = (RelativeLayout) finder.castView(view, R.id.zoom_layout, "field 'zoomLayout'");
    view = finder.findRequiredView(source, R.id.ic_location, "field 'locationButton' and method 'getLocation'");
    target.locationButton = (Button) finder.castView(view, R.id.ic_location, "field 'locationButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.getLocation();
        }
      });
    // These two fields take the plain View with no cast, so any view type at these ids is
    // accepted.
    view = finder.findRequiredView(source, R.id.location_permission_explanation, "field 'locationPermissionExplanationView'");
    target.locationPermissionExplanationView = view;
    view = finder.findRequiredView(source, R.id.location_permission_explanation_settings_button, "field 'settingsButton' and method 'onLocationPermissionSettingsClick'");
    target.settingsButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onLocationPermissionSettingsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.psb_hor, "field 'seekBar'");
    target.seekBar = (PhasedSeekBar) finder.castView(view, R.id.psb_hor, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.land_button, "field 'landButton' and method 'buyLandMap'");
    target.landButton = (Button) finder.castView(view, R.id.land_button, "field 'landButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.buyLandMap();
        }
      });
    view = finder.findRequiredView(source, R.id.portfolio_button, "field 'portfolioButton' and method 'portfolioMap'");
    // The portfolio button is a RelativeLayout, not a Button; it becomes clickable through the
    // listener attached below.
    target.portfolioButton = (RelativeLayout) finder.castView(view, R.id.portfolio_button, "field 'portfolioButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.portfolioMap();
        }
      });
    view = finder.findRequiredView(source, R.id.bought_tile_background, "field 'boughtTile'");
    target.boughtTile = (ImageView) finder.castView(view, R.id.bought_tile_background, "field 'boughtTile'");
  }

  /**
   * Clears every field that `inject` assigned, so the target no longer refers to the views. The
   * listeners set in `inject` stay on the views themselves and still point at target.
   */
  @Override public void reset(T target) {
    target.laywersText = null;
    target.cashText = null;
    target.coinText = null;
    target.countLabel = null;
    target.portfolioLabel = null;
    target.btnInvestigate = null;
    target.prorgessBar = null;
    target.zoomBtn1 = null;
    target.zoomBtn2 = null;
    target.zoomBtn3 = null;
    target.zoomBtn4 = null;
    target.zoomBtn5 = null;
    target.wrapperLayout = null;
    target.wholeLayout = null;
    target.topBar = null;
    target.zoomLayout = null;
    target.locationButton = null;
    target.locationPermissionExplanationView = null;
    target.settingsButton = null;
    target.seekBar = null;
    target.landButton = null;
    target.portfolioButton = null;
    target.boughtTile = null;
  }
}
