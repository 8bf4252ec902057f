package com.torrifen.app.mainviews.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.GeoLocation;
import com.torrifen.app.backend.models.helpermodels.Properties;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.helpermodels.Venue;
import com.torrifen.app.backend.models.requests.AssetsNearby;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Presenter of the venue map. It waits for the first location fix before asking the view to load
 * the map. Once the map is ready it fetches the venues the map was opened for, chosen by the
 * MapType and the extras that Routing.startMapActivity put in the intent, puts a marker on each
 * and fits the camera around them.
 */
public class MapPresenter extends BasePresenter<MapView> {

    /**
     * Space in dp kept between the markers and the map's edges when the camera is fitted.
     */
    private static final int BOUNDS_PADDING_DP = 48;

    /**
     * Non-null while the location stream is subscribed; it is dropped after the first fix.
     */
    private Disposable disposable;
    /**
     * The first fix. It stays null until then, which is what keeps the map from loading.
     */
    private AssetsNearby nearby;
    private GoogleMap map;
    private MapType type;
    private Intent intent;

    public MapPresenter(MapView view) {
        super(view);
    }

    /**
     * Called by the view once the map is ready. The context is the view's and is not needed.
     */
    public void bindMap(Context context, GoogleMap map, MapType type, Intent intent) {
        this.map = map;
        this.type = type;
        this.intent = intent;
        loadMarkers();
    }

    /**
     * BUY_PROPERTIES shows the venues around the player, SELF_PORTFOLIO and OTHER_PORTFOLIO the
     * properties of the player or of the player whose id is in the intent, and PROPERTY the one
     * venue passed in the intent. BUY_LANDS is BuylandView's and shows nothing here.
     */
    final boolean loadMarkers() {
        if (isViewDetached() || map == null) {
            return false;
        }
        switch (type) {
            case BUY_PROPERTIES:
                buyPropertiesApi.getAssets(nearby, new Callback<BaseResponse<List<AssetItem>>>() {
                    @Override
                    public void success(BaseResponse<List<AssetItem>> response, Response httpResponse) {
                        if (isViewDetached()) {
                            return;
                        }
                        Map<MapToken, MarkerOptions> markers = new LinkedHashMap<>();
                        for (AssetItem asset : response.getResponse()) {
                            MarkerOptions marker = marker(asset.getVenue());
                            if (marker != null) {
                                markers.put(MapToken.of(asset), marker);
                            }
                        }
                        showMarkers(markers, center());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isViewDetached()) {
                            return;
                        }
                        handleError(error);
                    }
                });
                break;
            case SELF_PORTFOLIO:
                portfolioApi.getSelfPortfolio(new PropertiesCallback());
                break;
            case OTHER_PORTFOLIO: {
                String playerId = intent.getStringExtra(Routing.ARG_PLAYER_ID);
                // Retrofit rejects a null path value, so without a player only the surroundings
                // are shown.
                if (playerId == null) {
                    showMarkers(new LinkedHashMap<MapToken, MarkerOptions>(), center());
                } else {
                    portfolioApi.getPlayersPortfolio(playerId, new PropertiesCallback());
                }
                break;
            }
            case PROPERTY: {
                // The payload of a MapEvent, which banners send as the Venue they show.
                Serializable payload = intent.getSerializableExtra(Routing.PROPERTY_ITEM);
                Map<MapToken, MarkerOptions> markers = new LinkedHashMap<>();
                LatLng center = center();
                if (payload instanceof Venue) {
                    MarkerOptions marker = marker((Venue) payload);
                    if (marker != null) {
                        markers.put(MapToken.venue(), marker);
                        center = marker.getPosition();
                    }
                }
                showMarkers(markers, center);
                break;
            }
            default:
                break;
        }
        return true;
    }

    private LatLng center() {
        return new LatLng(nearby.getLat(), nearby.getLon());
    }

    /**
     * Null for a venue without a position, which then gets no marker.
     */
    private MarkerOptions marker(Venue venue) {
        if (venue == null) {
            return null;
        }
        GeoLocation location = venue.getGeoLocation();
        if (location.getLat() == 0 && location.getLon() == 0) {
            return null;
        }
        return new MarkerOptions()
                .position(new LatLng(location.getLat(), location.getLon()))
                .title(venue.getName())
                .snippet(venue.getAddress().getDisplay());
    }

    /**
     * Adds the markers through the view, which records their tokens, then fits the camera to
     * them and the player's position.
     */
    final void showMarkers(Map<MapToken, MarkerOptions> markers, LatLng center) {
        if (isViewDetached()) {
            return;
        }
        final LatLngBounds bounds = view.buildBounds(map, markers, center);
        if (bounds == null) {
            return;
        }
        final int padding = (int) (BOUNDS_PADDING_DP * view.getResources().getDisplayMetrics().density);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, view.getWidth(), view.getHeight(), padding));
        } else {
            // Bounds without a size need the map laid out first.
            map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                }
            });
        }
    }

    /**
     * MapActivity creates the view only once fine location is granted, so the stream may be
     * subscribed here. Nothing happens once the first fix is in.
     */
    @SuppressLint("MissingPermission")
    private void subscribeLocation() {
        if (disposable == null && nearby == null) {
            disposable = locationManager.location()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(location -> updateLocation(location));
        }
    }

    /**
     * Keeps the first fix and loads the map with it. Later fixes are not needed, so the stream is
     * dropped.
     */
    final void updateLocation(Location location) {
        if (nearby != null) {
            return;
        }
        nearby = new AssetsNearby((float) location.getLatitude(), (float) location.getLongitude());
        stopLocation();
        if (isViewDetached()) {
            return;
        }
        view.loadMap(nearby);
    }

    private void stopLocation() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * The map screen's refresh menu item: the markers are removed and fetched again.
     */
    public void onEvent(MapEvent.Refresh event) {
        if (map == null || isViewDetached()) {
            return;
        }
        map.clear();
        loadMarkers();
    }

    /**
     * Registers for the refresh event and starts waiting for the first fix. The view calls this
     * on attach and on resume; returns false when detached.
     */
    public boolean onResume() {
        if (isViewDetached()) {
            return false;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        subscribeLocation();
        return true;
    }

    public boolean onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        return true;
    }

    /**
     * Also drops the location stream; the next onResume subscribes again if no fix came yet.
     */
    public boolean onStop() {
        stopLocation();
        return onPause();
    }

    @Override
    public void detached() {
        onStop();
        super.detached();
    }

    /**
     * One marker per property of the portfolio that was asked for.
     */
    private class PropertiesCallback implements Callback<Properties> {

        @Override
        public void success(Properties properties, Response response) {
            if (isViewDetached()) {
                return;
            }
            Map<MapToken, MarkerOptions> markers = new LinkedHashMap<>();
            for (PropertyItem property : properties.getProperties()) {
                MarkerOptions marker = marker(property.getVenue());
                if (marker != null) {
                    markers.put(MapToken.of(property), marker);
                }
            }
            showMarkers(markers, center());
        }

        @Override
        public void failure(RetrofitError error) {
            if (isViewDetached()) {
                return;
            }
            handleError(error);
        }
    }
}
