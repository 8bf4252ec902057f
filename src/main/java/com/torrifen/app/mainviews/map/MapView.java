/*
 * Shows a Google Map of markers either for the player's own portfolio or for properties to buy,
 * and opens the matching screen when a marker's info window is tapped. afterViews puts a
 * SupportMapFragment into R.id.map. loadMap then asks that fragment for the map asynchronously,
 * and onMapReady styles the map and hands it to MapPresenter.bindMap with this view's type and
 * intent. buildBounds adds markers and records each marker id against its MapToken in the tokens
 * map. onInfoWindowClick later reads that map, and openToken routes the token by type.
 */
package com.torrifen.app.mainviews.map;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.requests.AssetsNearby;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.misc.Routing;

import java.util.HashMap;
import java.util.Map;

public class MapView extends BaseView implements GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {

  /**
   * Half-width in degrees of the box includeWithMargin adds. A center of (10.00, 20.00) adds the
   * corners (9.97, 19.97) and (10.03, 20.03), so a lone point gets a box 0.06 degrees wide instead
   * of a zero-size one.
   */
  private static final double GAP = 0.03;
  private final MapType type;
  private final Intent intent;
  /**
   * Keyed by the id GoogleMap.addMarker assigns, which is the same id onInfoWindowClick receives.
   * It is only added to in this class and never cleared here.
   */
  private final Map<String, MapToken> tokens = new HashMap<>();
  private String TAG = "setMapStyle";
  private SupportMapFragment map;

  @Deprecated
  public MapView(Context context) {
    this(context, null);
  }

  @Deprecated
  public MapView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Deprecated
  public MapView(final Context context, AttributeSet attrs, int defStyleAttr) {
    // Attributes and style are ignored, and this path falls back to the self-portfolio type with
    // an empty Intent.
    this(context, MapType.SELF_PORTFOLIO, new Intent());
  }

  /**
   * type selects the routing in openToken. Both type and intent go to the presenter once the map
   * is ready.
   */
  public MapView(@NonNull Context context, @NonNull MapType type, Intent intent) {
    super(context);
    this.type = type;
    this.intent = intent;
  }

  /**
   * Adds every marker to the map and includes the device location when the map knows it. With zero
   * or one marker, the given center is padded by GAP, and the location is padded too when no
   * marker was added. Returns null when detached, or when there are no markers and no known
   * location.
   */
  final LatLngBounds buildBounds(GoogleMap map, Map<MapToken, MarkerOptions> markers, LatLng center) {
    if (isDetached()) {
      return null;
    }

    final LatLngBounds.Builder builder = LatLngBounds.builder();
    boolean hasValue = false;
    for (MapToken token : markers.keySet()) {
      final MarkerOptions marker = markers.get(token);
      final LatLng position = marker.getPosition();

      final Marker m = map.addMarker(marker);
      tokens.put(m.getId(), token);
      builder.include(position);
      hasValue = true;
    }

    // A single point would make the camera zoom all the way in. Padding the center keeps a visible
    // area around it.
    if (markers.size() < 2) {
      includeWithMargin(builder, center);
    }

    final Location location = map.getMyLocation();
    if (location != null) {
      double lat = location.getLatitude();
      double lng = location.getLongitude();

      LatLng latLng = new LatLng(lat, lng);
      builder.include(latLng);
      if (!hasValue) {
        includeWithMargin(builder, latLng);
      }
      hasValue = true;
    }

    map.setOnInfoWindowClickListener(this);

    return hasValue ? builder.build() : null;
  }

  /**
   * Target for tokens openToken cannot route. It does nothing here and is not final, so a subclass
   * can override it.
   */
  void handleUnknownToken(Context context, MapToken token) {
    // do nothing;
  }

  /**
   * Turns on the my-location layer, then picks one of two raw JSON styles according to
   * AppController.isTrumpet(). A missing style resource is only printed, and the map keeps its
   * default look. The presenter is bound last, after styling and the location button.
   */
  final void setupMap(GoogleMap map, UiSettings settings) {
    map.setMyLocationEnabled(true);
    try {
      if (AppController.isTrumpet()) {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_map_dt));
      } else {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_json));
      }
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }
    if (settings != null) {
      settings.setMyLocationButtonEnabled(true);
    }

    ((MapPresenter) presenter).bindMap(getContext(), map, type, intent);
  }

  final void includeWithMargin(LatLngBounds.Builder builder, LatLng center) {
    builder.include(center);
    builder.include(new LatLng(center.latitude - GAP, center.longitude - GAP));
    builder.include(new LatLng(center.latitude + GAP, center.longitude + GAP));
  }

  /**
   * Needs afterViews to have created the fragment first. The map arrives later in onMapReady.
   */
  final void loadMap(AssetsNearby nearby) {
    if (isDetached()) {
      return;
    }

    map.getMapAsync(this);
  }

  /**
   * Null tokens, and tokens whose source is not MapToken.FOURSQUARE, are ignored. Comparing from
   * the constant side keeps a null source from throwing. For BUY_PROPERTIES, an owned asset opens
   * the shareholders screen and any other asset opens the valuation screen with its ownage
   * percent. For SELF_PORTFOLIO, the property's details screen opens.
   */
  void openToken(final MapToken token) {
    if (token == null || !MapToken.FOURSQUARE.equals(token.getSource())) return;

    final Context context = getContext();
    switch (type) {
      case BUY_PROPERTIES: {
        final AssetItem asset = token.getAsset();
        if (asset == null) {
          handleUnknownToken(context, token);
          return;
        }

        if (computation.isOwned(asset)) {
          context.startActivity(Routing.startShareholdersActivity(asset, context));
        } else {
          context.startActivity(Routing.startAssetsValuationActivity(asset, computation.getOwnagePercent(asset),
              false, context));
        }
        break;
      }
      case SELF_PORTFOLIO: {
        final PropertyItem property = token.getProperty();
        if (property == null) {
          handleUnknownToken(context, token);
          return;
        }
        context.startActivity(Routing.startPortfolioDetailsActivity(context, property));
        break;
      }
      default: {
        handleUnknownToken(context, token);
        return;
      }
    }
  }

  /**
   * An id that buildBounds never recorded gives null, which openToken ignores.
   */
  void onMarkerSelected(String id) {
    if (isDetached()) {
      return;
    }

    openToken(tokens.get(id));
  }

  @Override
  public void afterViews() {
    final FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
    GoogleMapOptions options = new GoogleMapOptions();
    options.useViewLifecycleInFragment(true);
    options.mapToolbarEnabled(false);

    map = SupportMapFragment.newInstance(options);
    // The cast needs a FragmentActivity context. commitAllowingStateLoss lets the add go through
    // even after the activity state was saved.
    fm.beginTransaction().add(R.id.map, map, "map").commitAllowingStateLoss();
  }

  protected MapPresenter createPresenter() {
    return new MapPresenter(this);
  }

  @Override
  public int contentId() {
    return R.layout.view_map;
  }

  /**
   * Attaching resumes the presenter, like onResume below. Detaching tells the presenter before the
   * superclass runs.
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    ((MapPresenter) this.presenter).onResume();
  }

  @Override
  public void onDetachedFromWindow() {
    ((MapPresenter) this.presenter).detached();
    super.onDetachedFromWindow();
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    onMarkerSelected(marker.getId());
  }

  @Override
  public void onMapReady(GoogleMap map) {
    setupMap(map, map.getUiSettings());
  }

  @Override
  public void onPause() {
    ((MapPresenter) this.presenter).onPause();
    super.onPause();
  }

  @Override
  public BasePresenter onPresenterCreate() {
    return createPresenter();
  }

  @Override
  public void onResume() {
    super.onResume();
    ((MapPresenter) this.presenter).onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    ((MapPresenter) this.presenter).onStop();
    super.onStop();
  }
}
