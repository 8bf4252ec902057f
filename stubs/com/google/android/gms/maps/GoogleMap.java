// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap (play-services-maps).
// The served map hands all its work to the Play services app, which is not on the device here:
// under Robolectric SupportMapFragment shows only a "get Google Play services" notice and
// getMapAsync never calls back, so nothing behind a map runs. This stand-in, with the rest of
// com.google.android.gms.maps, is a map that draws nothing: it keeps the markers, polygons and
// overlays the code adds, moves its camera and calls the camera, click and info-window listeners
// as a map does, and lets a test read what is on it and tap a marker.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * A map shown by a SupportMapFragment or a MapView. Its camera starts on (0, 0) at the smallest
 * zoom. moveCamera moves it at once; animateCamera moves it on the main thread right after,
 * without waiting for the duration. Either way the camera listeners hear of the move on the main
 * thread: started, moved, idle, then an animation's callback's onFinish. The map's view holds the
 * controls apps look up by id: view 1 (the compass) and the my-location button, view 2, in one
 * RelativeLayout.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface CancelableCallback {

        void onFinish();
    }

    public interface InfoWindowAdapter {

        /**
         * The whole window, or null for the default frame around getInfoContents.
         */
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {

        void onCameraIdle();
    }

    public interface OnCameraMoveListener {

        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {

        void onCameraMoveStarted(int reason);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {

        void onMapLoaded();
    }

    public interface OnMarkerClickListener {

        /**
         * True when the click was handled; otherwise the map centres on the marker and shows its
         * info window.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {

        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    /**
     * The maps utility library's layers have listeners of these types, set only for feature
     * clicks; the game sets none, so the map takes no such listener.
     */
    public interface OnPolygonClickListener {

        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {

        void onPolylineClick(Polyline polyline);
    }

    private final Context context;
    private final FrameLayout view;
    private final View myLocationButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings(this);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private int markerCount;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private boolean indoorEnabled = true;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    private final Marker.Owner markerOwner = new Marker.Owner() {
        @Override
        public void showInfoWindow(Marker marker) {
            GoogleMap.this.showInfoWindow(marker);
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }

        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
            if (infoWindowMarker == marker) {
                hideInfoWindow();
            }
        }
    };

    GoogleMap(Context context) {
        this.context = context;
        view = new FrameLayout(context);
        RelativeLayout controls = new RelativeLayout(context);
        View compass = new ImageView(context);
        compass.setId(1);
        compass.setVisibility(View.GONE);
        myLocationButton = new ImageView(context);
        myLocationButton.setId(2);
        myLocationButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        controls.addView(compass, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        controls.addView(myLocationButton, buttonParams);
        view.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The map as SupportMapFragment and MapView show it.
     */
    View getView() {
        return view;
    }

    // region Drawing

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + markerCount++, options, markerOwner);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons::remove);
        polygons.add(polygon);
        return polygon;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, groundOverlays::remove);
        groundOverlays.add(overlay);
        return overlay;
    }

    /**
     * Takes every marker, polygon and overlay off the map.
     */
    public void clear() {
        hideInfoWindow();
        markers.clear();
        polygons.clear();
        groundOverlays.clear();
    }

    /**
     * The markers on the map, oldest first.
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The polygons on the map, oldest first.
     */
    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    /**
     * The my-location layer: its button shows while it is on. No fix reaches the layer here, so
     * getMyLocation stays null.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateMyLocationButton();
    }

    public Location getMyLocation() {
        return null;
    }

    void updateMyLocationButton() {
        myLocationButton.setVisibility(myLocationEnabled && uiSettings.isMyLocationButtonEnabled() ? View.VISIBLE : View.GONE);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // endregion

    // region Camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    /**
     * The camera is there when this returns.
     */
    public void moveCamera(CameraUpdate update) {
        camera = apply(update);
        handler.post(() -> cameraMoved(null, null));
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * The camera gets there on the main thread right after this returns, without waiting for the
     * duration: the start of the move is heard with the camera where it was.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        handler.post(() -> cameraMoved(update, callback));
    }

    private CameraPosition apply(CameraUpdate update) {
        CameraPosition to = update.apply(camera, view.getWidth(), view.getHeight(), density());
        return new CameraPosition(to.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, to.zoom)));
    }

    /**
     * Tells the camera listeners of a move, making it first when it is an animation.
     */
    private void cameraMoved(CameraUpdate animation, CancelableCallback callback) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
        }
        if (animation != null) {
            camera = apply(animation);
        }
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    private float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    /**
     * Called once the map's view has been laid out.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        view.post(callback::onMapLoaded);
    }

    // endregion

    // region Clicks and info windows

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * A tap on the marker: the marker click listener, and unless it handled the click, the camera
     * centres on the marker and its info window shows.
     */
    public void clickMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            marker.showInfoWindow();
        }
    }

    /**
     * The info window shown, as the adapter built it and the map laid it out; null when none is
     * shown or it is the default one.
     */
    public View getShownInfoWindow() {
        return infoWindow;
    }

    /**
     * The adapter's window, or its contents, is laid out at its own size, as the map does to draw
     * it. Without an adapter view the default window shows the marker's title, and a marker
     * without a title shows none.
     */
    private void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() == null) {
            hideInfoWindow();
            return;
        }
        if (window != null) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            window.measure(unspecified, unspecified);
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        }
        infoWindowMarker = marker;
        infoWindow = window;
    }

    private void hideInfoWindow() {
        infoWindowMarker = null;
        infoWindow = null;
    }

    // endregion
}
