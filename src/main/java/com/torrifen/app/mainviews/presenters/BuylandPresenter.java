/*
 * Runs the land-buying map screen. It asks for fine location permission, follows the device's
 * location through the inherited locationManager, and passes accepted fixes to the view. It loads
 * tiles, shapes and the player's portfolio through Retrofit callbacks and draws them on a
 * GoogleMap as polygons and bitmap markers. Most state lives in collections on the view
 * (allUsersMap, allKingMakerMap, allTitlesList and the rest), which initLists replaces with empty
 * ones after each map clear. Camera listeners turn the map zoom into a level from 0 to 5 and
 * reload data when that level changes or the camera leaves the area it last showed. attached
 * registers on the EventBus; onPause, onStop and detached unregister, and onStop also disposes
 * both Rx subscriptions.
 */
package com.torrifen.app.mainviews.presenters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.activities.MapActivity;
import com.torrifen.app.backend.models.helpermodels.Avatar;
import com.torrifen.app.backend.models.helpermodels.BuyLandPortfolioItem;
import com.torrifen.app.backend.models.helpermodels.GeoPoint;
import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.backend.models.helpermodels.KingsItem;
import com.torrifen.app.backend.models.helpermodels.LandItem;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.backend.models.helpermodels.Shape;
import com.torrifen.app.backend.models.helpermodels.ShapesItem;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.backend.models.requests.AssetsNearby;
import com.torrifen.app.backend.models.requests.BuyLandPortfolioBody;
import com.torrifen.app.backend.models.requests.GetShapesBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.backend.retrofit.apis.PortfolioApi;
import com.torrifen.app.customviews.BuylandoTutorialDialog;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventUpdateLocation;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.eventbus.PermissionEvent;
import com.torrifen.app.mainviews.BuylandView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.CategoryManager;
import com.torrifen.app.misc.ClusterLandItem;
import com.torrifen.app.misc.RoundedCornersTransformation;
import com.torrifen.app.misc.Routing;
import com.thekhaeng.pushdownanim.PushDownAnim;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BuylandPresenter extends BasePresenter<BuylandView> {

    /**
     * Last location PermissionEvent seen by onEvent. A denial shows the rationale only when this
     * is null or was a grant; a denial that follows another denial only shows the explanation
     * view.
     */
    private PermissionEvent previousEvent = null;
    /**
     * Filled from the config of each successful loadData response and passed to the buy-card
     * activity for unowned tiles. It stays 0 until the first response arrives.
     */
    public int maxShownTax;
    /**
     * One request object is reused. Each updateAssetsNearby call overwrites its coordinates and
     * hands this same instance to the view.
     */
    private final AssetsNearby locationAssetsNearby = new AssetsNearby();

    /**
     * Location subscription. Non-null means already subscribed, so subscribeLocation does nothing
     * a second time. onStop disposes it and sets it back to null so a later call can subscribe
     * again.
     */
    private Disposable disposable;
    /**
     * One-shot two-second check for a missing first fix. It disposes itself after firing, and
     * onStop disposes it and clears the field.
     */
    private Disposable timedDisposable;

    /**
     * Last accepted fix, null until the first one arrives. It is replaced only when a new fix is
     * at least 1000 m away.
     */
    private Location location;

    /**
     * Passed to the settings alerts in updateLocation(). When it runs it finishes the hosting
     * MapActivity; it does nothing once the presenter is detached or when the context is some
     * other kind.
     */
    private Runnable runnable = () -> {
        if (isDetached()) {
            return;
        }
        Context context = view.getContext();
        if (context instanceof MapActivity) {
            ((MapActivity) context).finish();
        }
    };

    /**
     * The permission check runs during construction, so the view's context must already be usable.
     * requestPermission casts that context to Activity.
     */
    public BuylandPresenter(@NonNull BuylandView view) {
        super(view);
        fetchDataOrRequestPermission();
    }

    /**
     * With permission, starts the location stream and hides the explanation view. Without it, asks
     * the system for the permission. onEvent(PermissionEvent) handles the outcome when such an
     * event is posted.
     */
    @SuppressLint("MissingPermission")
    public void fetchDataOrRequestPermission() {
        if (view != null) {
            if (locationPermissionGranted()) {
                subscribeLocation();
                view.updateLocationPermissionExplanationView(false);
            } else {
                requestPermission();
            }
        }
    }
    /**
     * Draws two centred white lines on a white oval: the price in 40 px bold at half height, and
     * the tax in 30 px at height / 1.1. For a 250 x 90 bitmap the baselines are y = 45 and about y
     * = 81.8, and x = 125 for both lines because Align.CENTER centres each line on that point.
     */
    public static Bitmap createPriceMarker(String priceText, String taxText, Context context) {
        Bitmap bmOverlay = drawableToBitmap(context.getResources().getDrawable(R.drawable.white_oval_background), 250, 90);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextAlign(Paint.Align.CENTER);

        Paint taxPaint = new Paint();
        taxPaint.setStyle(Paint.Style.FILL);
        taxPaint.setColor(Color.WHITE);
        taxPaint.setTextSize(30);
        taxPaint.setTextAlign(Paint.Align.CENTER);

        Canvas canvas = new Canvas(bmOverlay);

        canvas.drawText(priceText, bmOverlay.getWidth() / 2, bmOverlay.getHeight() / 2, paint);
        canvas.drawText(taxText, bmOverlay.getWidth() / 2, (float) (bmOverlay.getHeight() / 1.1), taxPaint);

        return bmOverlay;

    }

    /**
     * A BitmapDrawable is returned as its own bitmap, and width and height are ignored. Any other
     * drawable is rendered onto a new ARGB_8888 bitmap of the requested size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

            return bitmapDrawable.getBitmap();

        }

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable has an empty rectangle and draws nothing. Setting them to
        // the whole canvas stretches it to fill the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * With no view the answer is false, so callers act as if permission is missing.
     */
    private boolean locationPermissionGranted() {
        if (view != null) {
            return ActivityCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    /**
     * The system asks for a rationale when the user has refused before without blocking further
     * prompts. In that case a non-cancelable dialog offers to ask again or to show the explanation
     * view. Otherwise the two-flag form of the explanation view is shown at once. The view's
     * context must be an Activity.
     */
    private void maybeShowLocationPermissionRationale() {
        final Activity activity = (Activity) view.getContext();
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setMessage(R.string.buyproperties_location_permission_explanation)
                    .setIcon(R.drawable.ic_location_on_white_48)
                    .setPositiveButton(R.string.location_enable_action_try_again, (dialog, which) -> requestPermission())
                    .setNegativeButton(R.string.location_enable_action_later, (dialog, which) -> view.updateLocationPermissionExplanationView(true))
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            view.updateLocationPermissionExplanationView(true, true);
        }
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void subscribeLocation() {
        // Guards against a second subscription while the first is still active.
        if (disposable == null) {
            // Each emitted fix goes to updateLocation(Location), which drops fixes that are less
            // than 1000 m from the stored one.
            disposable = locationManager.location().subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(newLocation -> updateLocation(newLocation));
            // show the settings after 2 seconds
            timedDisposable = Observable.just(1).delay(2, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Integer>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // Acts only when no fix has been accepted within the two seconds. Even
                            // then location may have been set by a fix that arrived just in time,
                            // and the alert is skipped.
                            if (view != null && location == null) {
                                EventBus.getDefault().post(new EventUpdateLocation());
                                AlertDialogActivity.showSettingsAlert(view.getContext(), null);
                                view.hideProgressBar();
                            }
                            // Disposes this observer after its single value. The timedDisposable
                            // field keeps pointing at it until onStop clears it.
                            dispose();
                        }
                    });
        }
    }

    /**
     * The system reports the answer to the activity's onRequestPermissionsResult with this request
     * code. The cast requires the view's context to be an Activity.
     */
    final void requestPermission() {
        if (view != null) {
            ActivityCompat.requestPermissions(((Activity) view.getContext()), new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION}, 10002);
        }
    }

    /**
     * The first fix is always accepted. After that a fix 600 m from the stored one is ignored,
     * while one 1200 m away replaces it and triggers updateLocation(). distanceTo measures in
     * metres.
     */
    final void updateLocation(Location location) {
        if (this.location == null || this.location.distanceTo(location) >= 1000) {
            this.location = location;
            updateLocation();
        }
    }

    /**
     * Returns false without touching the view when detached. The coordinates are narrowed to
     * float, which keeps about seven significant digits.
     */
    final boolean updateAssetsNearby(@NonNull BuylandView buyLandView, @NonNull Location location) {
        if (isDetached()) {
            return false;
        }
        locationAssetsNearby.setLat((float) location.getLatitude());
        locationAssetsNearby.setLon((float) location.getLongitude());
        buyLandView.locationSet(locationAssetsNearby);
        return true;
    }

    @Override
    public void attached(BuylandView buyLandView) {
        super.attached(buyLandView);
        EventBus.getDefault().register(this);
    }

    /**
     * Moves the camera to the given point at zoom level 17.
     */
    public CameraPosition cameraUpdate(GoogleMap map, LatLng tile) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(tile.latitude, tile.longitude))
                .zoom(17).build();
        // moveCamera jumps without animation. getMyLocation and setMarkerClickListener animate
        // instead.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        return cameraPosition;
    }

    public void checkTutorialDialog(BuylandoTutorialDialog dialog) {
        // Any stored status other than 2 shows the tutorial again.
        if (AppPreferences.getInt(PrefsKeys.BUYLANDO_TUTORIAL_STATUS) != 2) {
            dialog.show();
        }
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss timestamp into month and year in MM yyyy form. Text that does
     * not parse gives an empty string after the stack trace is printed.
     */
    public String convertDate(String origin) {
        SimpleDateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String newDate = "";
        try {
            Date date = originFormat.parse(origin);
            SimpleDateFormat newFormat = new SimpleDateFormat("MM yyyy");
            newDate = newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    public void createGLideMarker(Context context, GoogleMap polygonMap, LatLng point, King mk, Tile mTile) {

        // Once the view holds more than 75 user markers, the whole map is cleared and the marker
        // map starts over before the new marker is added. The clear also removes polygons and
        // title markers.
        if (view != null) {
            if (view.allUsersMap.size() > 75) {
                view.allUsersMap = new HashMap<>();
                polygonMap.clear();
            }
        }

        // Glide loads the player image asynchronously, so the marker appears later. The map and
        // the view collections must still be the same when the callback runs.
        Glide.with(context)
                .asBitmap()
                .load(mk.getPlayer_url())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, 100, 2, "#ffffff", 5)))
                .into(new SimpleTarget<Bitmap>(120, 120) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (view != null) {
                            // Checked again at delivery because the portfolio may have opened
                            // while the image was loading.
                            if (!view.portfolioOpen) {
                                // zIndex 100 puts avatars above tile polygons (5) and title
                                // markers (0). Anchor 0.5, 0.5 centres the image on the point.
                                Marker mMarker = polygonMap.addMarker(new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                        .position(new LatLng(point.latitude, point.longitude))
                                        .zIndex(100)
                                        .anchor(0.5f, 0.5f)
                                );

                                if (view != null && view.allKingMakerMap != null && view.allUsersMap != null) {
                                    // Both maps use the new marker as key. Click and info-window
                                    // code find the king and the tile through them; mTile may be
                                    // null when called from createMarkersFromKingsList.
                                    view.allKingMakerMap.put(mMarker, mk);
                                    view.allUsersMap.put(mMarker, mTile);
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On a failed load the placeholder person image is scaled to the same 120
                        // x 120 size, so both paths give markers of equal size.
                        Bitmap someImage = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_placeholder_person_small)).getBitmap();
                        Bitmap pic_map = Bitmap.createScaledBitmap(someImage, 120, 120, false);
                        if (view != null) {
                            if (!view.portfolioOpen) {
                                Marker mMarker = polygonMap.addMarker(new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromBitmap(pic_map))
                                        .position(new LatLng(point.latitude, point.longitude))
                                        .zIndex(100)
                                        .anchor(0.5f, 0.5f)
                                );

                                if (view != null && view.allKingMakerMap != null && view.allUsersMap != null) {
                                    view.allKingMakerMap.put(mMarker, mk);
                                    view.allUsersMap.put(mMarker, mTile);
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Adds a text marker with the owner's name near a king's centroid, unless the portfolio is
     * open. Without a shape it needs a camera zoom above 5 and a centroid other than the text
     * "null". Its second line is the owner title plus the island name, or "land" when the island
     * name is null. With a shape it also needs a zoom above 5, and its second line is empty.
     */
    public void createKingTitleMarker(King king, Shape shape, GoogleMap map, Context context, Gson gson, int count, double offset, String islandName) {
        if (view != null) {
            if (!view.portfolioOpen) {
                String islandCode = islandName == null ? "land" : islandName;
                if (shape == null) {
                    String player_name = "Player";
                    if (view != null) {
                        if (map.getCameraPosition().zoom <= 5) {
                            return;
                        }
                        if (king.getPlayer_name() != null) {
                            if (!king.getPlayer_name().toLowerCase().contentEquals("")) {
                                player_name = king.getPlayer_name();
                            }
                        }
                        // Centroids arrive as JSON text, and the literal string "null" marks a
                        // king without one.
                        if (!king.getCentroid().contentEquals("null")) {
                            GeoPoint geoPoint = gson.fromJson(king.getCentroid(), GeoPoint.class);
                            // Centroid coordinates are stored longitude first: [13.4, 52.5] with
                            // offset 0.01 puts the marker at latitude 52.49, longitude 13.4. Only
                            // the latitude is shifted.
                            Marker marker = map.addMarker(new MarkerOptions()
                                    .position(new LatLng((double) geoPoint.getCoordinates().get(1) - offset, (double) geoPoint.getCoordinates().get(0)))
                                    .zIndex(0)
                                    .icon(BitmapDescriptorFactory
                                            .fromBitmap(createPlayerTitleMarker(player_name, setOwnerTitle(view.zoom, 0, context) + " " + islandCode, context)))
                                    .anchor(0.5f, 0.5f));
                            // A false tag marks this as a title marker. setMarkerClickListener
                            // only runs its snippet logic for markers whose tag is null.
                            marker.setTag(false);
                            if (view != null) {
                                view.allTitlesList.add(marker);
                            }
                            if (view != null && view.allKingMakerMap != null) {
                                view.allKingMakerMap.put(marker, king);
                            }
                        }
                    }
                } else {
                    if (map.getCameraPosition().zoom > 5) {
                        String player_name = "player";
                        if (king.getPlayer_name() != null) {
                            if (!king.getPlayer_name().toLowerCase().contentEquals("")) {
                                player_name = king.getPlayer_name();
                            } else {
                                player_name = "player";
                            }
                        }

                        GeoPoint geoPoint = gson.fromJson(king.getCentroid(), GeoPoint.class);
                        Marker m = map.addMarker(
                                new MarkerOptions()
                                        .zIndex(0)
                                        .position(new LatLng((double) geoPoint.getCoordinates().get(1) - offset, (double) geoPoint.getCoordinates().get(0)))
                                        .icon(BitmapDescriptorFactory
                                                .fromBitmap(createPlayerTitleMarker(player_name, "", context)))
                                        .anchor(0.5f, 0.5f));
                        m.setTag(false);
                        if (view != null && view.allTitlesList != null) {
                            view.allTitlesList.add(m);
                        }
                        if (view != null && view.allKingMakerMap != null) {
                            view.allKingMakerMap.put(m, king);
                        }
                    }


                }
            }
        }
    }

    /**
     * Places an avatar marker at each king's centroid, skipping kings whose centroid is the text
     * "null". The offset is not applied and no tile is attached.
     */
    public void createMarkersFromKingsList(List<King> kings, GoogleMap map, Context context, Gson gson) {
        for (King king : kings) {
            if (!king.getCentroid().contentEquals("null")) {
                GeoPoint geoPoint = gson.fromJson(king.getCentroid(), GeoPoint.class);
                createGLideMarker(context, map, new LatLng((double) geoPoint.getCoordinates().get(1), (double) geoPoint.getCoordinates().get(0)), king, null);
            }
        }
    }

    /**
     * The background is 120 px tall at view level 5 and 90 px tall otherwise. At levels 0 and 1,
     * or when islandName is null, it is returned without text. At level 5 the name baseline is 60
     * and the second line is at 100. At other levels both lines sit lower: 60 and 75 on a 90 px
     * bitmap.
     */
    public Bitmap createPlayerTitleMarker(String name, String islandName, Context context) {
        Bitmap bmOverlay;
        if (view.zoom == 5) {
            bmOverlay = drawableToBitmap(context.getResources().getDrawable(R.drawable.red_round_bg), 250, 120);
        } else {
            bmOverlay = drawableToBitmap(context.getResources().getDrawable(R.drawable.red_round_bg), 250, 90);
        }

        if (view.zoom != 1 && view.zoom != 0) {
            if (name == null) {
                name = "Player";
            }
            if (islandName != null) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                paint.setTextSize(40);
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                paint.setTextAlign(Paint.Align.CENTER);

                Paint taxPaint = new Paint();
                taxPaint.setStyle(Paint.Style.FILL);
                taxPaint.setColor(Color.WHITE);
                taxPaint.setTextSize(30);
                taxPaint.setTextAlign(Paint.Align.CENTER);

                Canvas canvas = new Canvas(bmOverlay);

                if (view.zoom == 5) {
                    canvas.drawText(name, bmOverlay.getWidth() / 2, bmOverlay.getHeight() / 2, paint);
                } else {
                    canvas.drawText(name, bmOverlay.getWidth() / 2, (float) (bmOverlay.getHeight() / 1.5), paint);
                }

                canvas.drawText(islandName, bmOverlay.getWidth() / 2, (float) (bmOverlay.getHeight() / 1.2), taxPaint);
            }
        }

        return bmOverlay;
    }

    /**
     * Each corner pair is latitude first, the reverse of the GeoPoint centroids. The polygon is
     * drawn through corners 0, 1, 3, 2 at zIndex 5, which puts it above title markers and below
     * avatar and price markers. A fillColor of 0 leaves it transparent.
     */
    public Polygon createPolygonFromTile(Tile tile, GoogleMap map, int color, boolean isGreen, int strokeWidth, int fillColor) {
        Polygon polygon = map.addPolygon(new PolygonOptions().add(
                new LatLng(tile.getCoordinates().get(0).get(0), tile.getCoordinates().get(0).get(1)),
                new LatLng(tile.getCoordinates().get(1).get(0), tile.getCoordinates().get(1).get(1)),
                new LatLng(tile.getCoordinates().get(3).get(0), tile.getCoordinates().get(3).get(1)),
                new LatLng(tile.getCoordinates().get(2).get(0), tile.getCoordinates().get(2).get(1)))
                .strokeWidth(strokeWidth)
                .zIndex(5)
                .fillColor(fillColor)
                .strokeColor(color)
        );
        return polygon;
    }

    /**
     * The GeoJSON drawing is done by the view. The final flag is true only at level 0. The
     * progress layouts are hidden afterwards whichever branch ran.
     */
    public void createPolygons(GoogleMap polygonMap, ShapesItem response, KingsItem kingsResponse, int zoom, Context context) {
        Gson gson = new Gson();
        if (zoom != 0) {
            view.createLayerFromGeojson(polygonMap, "shapes", response, false);
        } else {
            view.createLayerFromGeojson(polygonMap, "shapes", response, true);
        }
        view.hideProgressLayouts();
    }

    /**
     * tiles must not be empty, because getMaxValue reads the first element. Each tile gets a
     * clickable polygon stored in allMarkersMap and a view marker built from price times tax and
     * the highest price in the list.
     */
    public void createPolygonsFromTileList(List<Tile> tiles, Context context, GoogleMap polygonMap, MapActivity mActivity, LandItem response, boolean isGUi) {
        Polygon polygon;
        long maxTile = getMaxValue(tiles);
        for (Tile tile : tiles) {
            if (tile.getOwner() != null) {
                // Tiles owned by the stored player get a 10 px outline and a half-transparent
                // white fill. Other tiles, owned or not, get a 1 px unfilled outline.
                if (tile.getOwner().contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {

                    polygon = createPolygonFromTile(tile, polygonMap, context.getResources().getColor(R.color.polygone_line_white), false, 10, context.getResources().getColor(R.color.white_50_transparent));

                } else {

                    polygon = createPolygonFromTile(tile, polygonMap, context.getResources().getColor(R.color.polygone_line_white), false, 1, 0);

                }
            } else {

                polygon = createPolygonFromTile(tile, polygonMap, context.getResources().getColor(R.color.polygone_line_white), false, 1, 0);

            }


            view.allMarkersMap.put(polygon, tile);

            polygon.setClickable(true);

            view.addMarker(context, polygonMap, (long) (tile.getPrice() * tile.getTax()), polygon, tile, maxTile, isGUi);

            if (view.portfolioMap) {

                // In portfolio mode, the tile whose row and column match the activity's selected
                // result is centred, and a second, 14 px blue outline is drawn over it.
                if (tile.getCol() == mActivity.result.getCol() && tile.getRow() == mActivity.result.getRow()) {
                    cameraUpdate(polygonMap, new LatLng(tile.getLat(), tile.getLon()));
                    createPolygonFromTile(tile, polygonMap, context.getResources().getColor(R.color.blue_buylando), true, 14, 0);
                }
            }
            // Every avatar is compared with the owner of every tile. If several match, the last
            // one is kept.
            for (Avatar avatar : response.getResult().getAvatars()) {
                if (tile.getOwner() != null) {
                    if (tile.getOwner().contentEquals(avatar.getId())) {
                        tile.setAvatar(avatar);
                    }
                }
            }
        }
        view.hideProgressLayouts();
        // Clears the flag that loadData and setMarkerClickListener set to false, marking the tile
        // load as finished.
        view.loadData = true;
    }

    /**
     * Price marker about 10 m south of the tile centre (0.00009 degrees of latitude at roughly 111
     * km per degree). With price 1000 and tax 1.2 the lines read "$ " plus the formatted 1000 and
     * "WITH TAX : " plus the formatted 1200; both values are cut to long first.
     */
    public void createPriceMarkerFromTile(Tile tile, GoogleMap polygonMap, Context context) {
        if (!view.portfolioOpen) {
            Marker preMarker = polygonMap.addMarker(new MarkerOptions()
                    .position(new LatLng(tile.getCenter().latitude - 0.00009, tile.getCenter().longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(createPriceMarker(String.format("$ %s", Utilities.FormatLongValue((long) tile.getPrice())), String.format("WITH TAX : %s", Utilities.FormatLongValue((long) (tile.getPrice() * tile.getTax()))), context)))
                    .zIndex(100)
                    .anchor(0.5f, 0.5f)
            );

            // Registering the marker against its tile lets marker clicks and info windows find the
            // tile.
            if (view.allUsersMap != null) {
                view.allUsersMap.put(preMarker, tile);
            }
        }
    }

    /**
     * Same label as the tile-centre form, but placed at the centre of the polygon's bounding box.
     * That centre is computed once for each coordinate.
     */
    public void createPriceMarkerFromTile(Tile tile, GoogleMap polygonMap, Polygon polygon, Context context) {
        if (!view.portfolioOpen) {
            Marker preMarker = polygonMap.addMarker(new MarkerOptions()
                    .position(new LatLng(getPolygonCenterPoint((polygon.getPoints())).latitude - 0.00009, getPolygonCenterPoint(polygon.getPoints()).longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(createPriceMarker(String.format("$ %s", Utilities.FormatLongValue((long) tile.getPrice())), String.format("WITH TAX : %s", Utilities.FormatLongValue((long) (tile.getPrice() * tile.getTax()))), context)))
                    .zIndex(100)
                    .anchor(0.5f, 0.5f)
            );
            if (view.allUsersMap != null) {
                view.allUsersMap.put(preMarker, tile);
            }
        }
    }


    @Override
    public void detached() {
        // Unregisters from the EventBus before the base class detaches. The Rx subscriptions are
        // left for onStop to dispose.
        onPause();
        super.detached();
    }

    /**
     * Starts the location stream only when permission is already held. Unlike
     * fetchDataOrRequestPermission, it never prompts.
     */
    @SuppressLint("MissingPermission")
    public void maybeFetchData() {
        if (locationPermissionGranted()) {
            subscribeLocation();
            view.updateLocationPermissionExplanationView(false);
        }
    }

    /**
     * The bounding box of what the camera shows at the moment of the call.
     */
    public LatLngBounds getBounds(GoogleMap map) {
        return map.getProjection().getVisibleRegion().latLngBounds;
    }

    public void getKingsWithDelay(final GoogleMap polygonMap, int zoom, int delay) {
        // The Handler uses the calling thread's Looper, so this must run on a thread that has one.
        // The view is checked again when the delay ends, since it may be gone by then.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.getKings(polygonMap, zoom);
                }
            }
        }, delay);
    }

    /**
     * An empty list throws IndexOutOfBoundsException. Each price is cut to long: prices 10.7, 25.2
     * and 3 give 25.
     */
    public long getMaxValue(List<Tile> list) {
        long max = (long) list.get(0).getPrice();
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getPrice() > max) {
                max = (long) list.get(i).getPrice();
            }
        }
        return max;
    }

    public void getMyLocation(GoogleMap map, double lat, double lon) {
        // Animates to the point while keeping the current camera zoom.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), map.getCameraPosition().zoom));
    }

    /**
     * Shows progress, clears the map and resets the view collections, then requests the player's
     * lands inside the given south-west and north-east corners. The cluster info-window adapter
     * and listeners are installed right away, before the response arrives, and again on every
     * call.
     */
    public void getPlayerPortfolio(final Context mContext, double southWestLat, double SouthWestLongitude, double northeastLatitude, double northeastLongitude) {
        if (view != null) {
            view.showProgressLayouts();
            if (view.polygonMap != null) {
                view.polygonMap.clear();
                initLists();
            }

            BuyLandPortfolioBody buyLandPortfolioBody = new BuyLandPortfolioBody(AppPreferences.getString(PrefsKeys.PLAYER_ID), 0, 300,
                    southWestLat, SouthWestLongitude, northeastLatitude, northeastLongitude);

            new BuyLandoApi().getPortfolio(buyLandPortfolioBody, new Callback<BuyLandPortfolioItem>() {

                @Override
                public void failure(RetrofitError retrofitError) {
                    if (view != null) {
                        view.hideProgressLayouts();
                    }
                }

                @Override
                public void success(BuyLandPortfolioItem buyLandPortfolioItem, Response response) {
                    if (view != null) {
                        if (view.mClusterManager != null) {
                            view.mClusterManager.clearItems();
                            view.hideProgressLayouts();
                        }
                    }
                    int maxLands = AppPreferences.getInt(PrefsKeys.PSH_MAX_LANDS);

                    if (view != null) {
                        // Shows the total and the stored maximum together, for example 12 and 50
                        // give "12/50".
                        view.countLabel.setText(String.valueOf(buyLandPortfolioItem.getTotal_count() + "/" + String.valueOf(maxLands)));
                    }

                    Tile mTile;

                    if (view != null) {
                        if (view.portfolioOpen) {
                            // A null pointer while building is logged and shown as a toast. Tiles
                            // added before it stay on the map, and clustering is skipped.
                            try {
                                for (Result res : buyLandPortfolioItem.getResult()) {
                                    mTile = getTileFromResult(res);
                                    view.allTiles.add(mTile);
                                    // Each land becomes a cluster item at its centroid and is also
                                    // drawn as a thick outlined polygon. cluster() afterwards lets
                                    // the manager group the items for the current zoom.
                                    ClusterLandItem mMarker = new ClusterLandItem(mTile.getcLat(), mTile.getcLon(), mTile);
                                    view.mClusterManager.addItem(mMarker);
                                    createPolygonFromTile(mTile, view.polygonMap, mContext.getResources().getColor(R.color.polygone_line_white), false, 10, mContext.getResources().getColor(R.color.white_50_transparent));
                                }

                                if (view != null) {
                                    if (view.mClusterManager != null) {
                                        view.mClusterManager.cluster();
                                    }
                                }
                            } catch (NullPointerException exception) {
                                Log.e("ContentValues", "getPlayerPortfolio: " + exception);
                                Toast.makeText(mContext, R.string.alert_title_ooops, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });

            if (view != null) {
                if (view.mClusterManager != null) {
                    view.mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                        @Override
                        public View getInfoContents(Marker marker) {
                            return null;
                        }

                        @Override
                        public View getInfoWindow(Marker marker) {
                            // Builds a fresh snippet view each time a cluster marker's window is
                            // requested, and keeps it in view.infoWindow.
                            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            Tile selectedTile = null;
                            view.infoWindow = (ViewGroup) inflater.inflate(R.layout.land_snippet, null);
                            for (Tile tile : view.allTiles) {
                                // Tiles are found by exact double equality between the centroid
                                // and the marker position. If several tiles match, the last one is
                                // used.
                                if (tile.getcLon() == marker.getPosition().longitude && tile.getcLat() == marker.getPosition().latitude) {
                                    view.setSnippet(view.zoom, tile);
                                    selectedTile = tile;
                                }
                            }
                            final Tile touchedTile = selectedTile;
                            // The listener returns false, so the event is not consumed. When a
                            // tile was found, touching the card opens its portfolio details with
                            // the current location.
                            view.viewCard.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent motionEvent) {
                                    if (touchedTile != null) {
                                        Result result = getResultFromTile(touchedTile);
                                        Intent intent = Routing.startBuylandoPortfolioDetailsActivity(mContext, result, view.currentLocation.getLatitude(), view.currentLocation.getLongitude());
                                        mContext.startActivity(intent);
                                    }
                                    return false;
                                }
                            });
                            view.viewKingsCard.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    Log.e("ContentValues", "onTouch: ");
                                    return false;
                                }
                            });
                            view.wrapperLayout.setMarkerWithInfoWindow(marker, view.infoWindow);
                            return view.infoWindow;
                        }
                    });

                    // Both cluster listeners are empty. The item click returns false, so the
                    // default marker behaviour still runs.
                    view.mClusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<ClusterLandItem>() {
                        @Override
                        public void onClusterItemInfoWindowClick(ClusterLandItem clusterLandItem) {

                        }
                    });
                    view.mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<ClusterLandItem>() {
                        @Override
                        public boolean onClusterItemClick(ClusterLandItem clusterLandItem) {
                            return false;
                        }
                    });


                }
            }
        }
    }

    /**
     * Returns the centre of the points' bounding box, not their centroid. Corners at latitude 10
     * to 10.002 and longitude 20 to 20.004 give 10.001, 20.002. An empty list makes
     * LatLngBounds.Builder.build throw IllegalStateException.
     */
    public LatLng getPolygonCenterPoint(List<LatLng> polygonPointsList) {
        LatLng centerLatLng = null;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < polygonPointsList.size(); i++) {
            builder.include(polygonPointsList.get(i));

        }

        LatLngBounds bounds = builder.build();
        centerLatLng = bounds.getCenter();

        return centerLatLng;
    }

    public PortfolioApi getPortfolio() {
        return portfolioApi;
    }

    /**
     * Copies the tile into the Result shape that the details screen reads. The price goes into
     * value and rent into rent_7_days; owner and config are not copied.
     */
    public Result getResultFromTile(Tile tile) {
        Result mResult = new Result();
        mResult.setValue(tile.getPrice());
        mResult.setMultiplier(tile.getMultiplier());
        mResult.setLat(tile.getLat());
        mResult.setLon(tile.getLon());
        mResult.setCountry_name(tile.getCountry());
        mResult.setRow(tile.getRow());
        mResult.setCol(tile.getCol());
        mResult.setPrice_coins(tile.getPrice_coins());
        mResult.setCoins_buy(tile.getCoins_buy());
        mResult.setId(tile.getId());
        mResult.setClat(tile.getcLat());
        mResult.setClon(tile.getcLon());
        mResult.setCoordinates(tile.getCoordinates());
        mResult.setSell_bank_tax(tile.getSell_bank_tax());
        mResult.setTransaction_date(tile.getTransaction_date());
        mResult.setRent_7_days(tile.getRent());
        return mResult;
    }

    public CategoryManager getCategoryManager() {
        return categoryManager;
    }

    /**
     * Linear scan of the view's shapes. The last shape with a matching id wins, and the result is
     * null when there is no match or no shape list.
     */
    public Shape getShapeFromKing(King king) {
        Shape mShape = null;
        if (view.shapes != null) {
            for (Shape shapeItem : view.shapes) {
                if (shapeItem.getShape_id() == king.getShape_id()) {
                    mShape = shapeItem;
                }
            }
        }
        return mShape;
    }

    /**
     * The request is asynchronous. The returned list is whatever view.shapes held before the
     * response, or an empty list, not the shapes this call fetches. The callback replaces
     * view.shapes and draws them.
     */
    public List<Shape> getShapes(List<String> ids, GoogleMap polygonMap, int zoom, Context context) {
        // Returned only when the view has no shape list at all.
        List<Shape> mShapes = new ArrayList<>();
        if (view != null) {
            GetShapesBody body;
            if (zoom == 5) {
                body = new GetShapesBody(ids, 0, 100, 1);
            } else {
                body = new GetShapesBody(ids, 0, 100, 0);
            }
            if (view != null) {
                view.api.getShapes(body, new Callback<ShapesItem>() {

                    @Override
                    public void success(ShapesItem response, Response response2) {
                        if (response != null) {
                            if (response.getResult() != null) {
                                if (view != null) {
                                    // initLists resets every view collection, not only shapes.
                                    // Because it leaves shapes as an empty list, this runs only
                                    // while shapes is still null.
                                    if (view.shapes == null) {
                                        initLists();
                                    }
                                }
                                try {
                                    // The shapes are replaced before drawing. A
                                    // NullPointerException from here or from createPolygons is
                                    // logged, and the progress layouts stay visible.
                                    view.shapes = response.getResult().getShapes();
                                    createPolygons(polygonMap, response, null, zoom, context);

                                } catch (NullPointerException exception) {
                                    Log.e("ContentValues", "success: " + exception);
                                }
                            } else {
                                view.hideProgressLayouts();
                            }
                        } else {
                            view.hideProgressLayouts();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failure shows the error text as a toast and leaves the progress layouts
                        // as they are.
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        if (view != null) {
            if (view.shapes != null) {
                return view.shapes;
            }
        }

        return mShapes;
    }

    public BuyLandoApi getTails() {
        // A new API object is created on each call.
        return new BuyLandoApi();
    }

    public Tile getTileFromResult(Result res) {
        Tile mTile = new Tile();
        mTile.setPrice(res.getPrice());
        mTile.setMultiplier(res.getMultiplier());
        mTile.setLat(res.getLat());
        mTile.setLon(res.getLon());
        mTile.setCountry(res.getCountry());
        mTile.setRow(res.getRow());
        mTile.setCol(res.getCol());
        mTile.setPrice_coins(res.getPrice_coins());
        mTile.setCoins_buy(res.getCoins_buy());
        mTile.setId(res.getId());
        mTile.setOwner(res.getOwner());
        mTile.setcLat(res.getClat());
        mTile.setcLon(res.getClon());
        mTile.setSell_bank_tax(res.getSell_bank_tax());
        mTile.setCoordinates(res.getCoordinates());
        mTile.setConfig(res.getConfig());
        mTile.setTransaction_date(res.getTransaction_date());
        mTile.setRent(res.getRent_7_days());
        return mTile;
    }

    /**
     * Hides previously enumerated markers from list
     */
    public void hideMarkersFromList(List<Marker> list) {
        for (Marker mMarker : list) {
            mMarker.setVisible(false);
        }
    }

    /**
     * Hides every marker used as a key. The tiles are ignored.
     */
    public void hideMarkersFromMap(Map<Marker, Tile> map) {
        for (Marker mMarker : map.keySet()) {
            mMarker.setVisible(false);
        }
    }

    /**
     * Checks whether any user marker lies within the given bounds.
     * Used to check if it's time to query the server
     * for territory status
     */
    public boolean ifMarkersVisible(GoogleMap map, LatLngBounds mLatLngBounds) {
        List<Marker> mList = new ArrayList<>();
        if (view != null) {
            if (view.allUsersMap != null) {
                for (Marker mMarker : view.allUsersMap.keySet()) {
                    if (mLatLngBounds.contains(mMarker.getPosition())) {
                        mList.add(mMarker);
                    }
                }
            }
        }
        return mList.size() > 0;
    }

    /**
     * Only swaps in new empty collections. Map objects are not removed, so callers clear the map
     * first, as getPlayerPortfolio and setCurrentZoom do.
     */
    public void initLists() {
        if (view != null) {
            view.markers = new ArrayList<Marker>();
            view.currentTileList = new ArrayList<Tile>();
            view.polygonsZoom2 = new ArrayList<Polygon>();
            view.polygonsZoom3 = new ArrayList<Polygon>();
            view.polygonsZoom4 = new ArrayList<Polygon>();
            view.polygonsZoom5 = new ArrayList<Polygon>();
            view.allKingMakerMap = new HashMap<>();
            view.allTitlesList = new ArrayList<>();
            view.allMarkersMap = new HashMap<>();
            view.allUsersMap = new HashMap<>();
            view.bounds = new ArrayList<>();
            view.allTiles = new ArrayList<>();
            view.shapes = new ArrayList<>();
        }
    }

    /**
     * Resets the view's loadData flag before checking for detachment, so even a detached call
     * leaves it false. Returns true when there is no view. The request itself is made by the map
     * type, which reports back through the callback.
     */
    public final boolean loadData(final Context context, final GoogleMap map, @NonNull MapType mapType,
                                  final double latitude, final double longitude, double latitudeDelta, double longitudeDelta, int zoom) {
        if (view != null) {
            view.loadData = false;
            if (isDetached()) {
                return false;
            }
            mapType.buyLandLocations(this, latitude, longitude, latitudeDelta, longitudeDelta, zoom, new Callback<LandItem>() {
                @Override
                public void failure(RetrofitError error) {
                    if (isDetached()) {
                        return;
                    }
                    handleError(error);
                }

                @Override
                public void success(LandItem response, Response response2) {
                    if (isDetached()) {
                        return;
                    }
                    if (response != null) {
                        try {
                            // maxShownTax is updated before drawing. A NullPointerException
                            // anywhere in this block, including inside setPolygons, ends in the
                            // generic error toast.
                            maxShownTax = response.getResult().getConfig().getMaxShownTax();
                            // The provider name is left empty; this Location only carries the
                            // centre coordinates for setPolygons.
                            Location mCenter = new Location("");
                            mCenter.setLongitude(longitude);
                            mCenter.setLatitude(latitude);
                            // The final flag is true only at level 0, the same rule createPolygons
                            // uses.
                            if (view.zoom == 0) {
                                view.setPolygons(map, mCenter, response, true);
                            } else {
                                view.setPolygons(map, mCenter, response, false);
                            }
                        } catch (NullPointerException exc) {
                            Toast.makeText(context, R.string.alert_title_ooops, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null response body gives this toast and leaves the map unchanged.
                        Toast.makeText(context, "List is empty", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return true;
    }

    public boolean onPause() {
        // Also called from onStop and detached, and it returns true on every path.
        EventBus.getDefault().unregister(this);
        return true;
    }

    public void onEvent(MapEvent.Refresh evt) {
        // Re-sends the stored fix without the 1000 m filter. With no fix yet, the settings alert
        // is shown.
        updateLocation();
    }

    @SuppressLint("MissingPermission")
    public void onEvent(PermissionEvent event) {
        Log.d("Event", "onEvent() called with: " + "event = [" + event + "]");
        // Events for other permissions are ignored, and previousEvent keeps its old value.
        if (!event.getPermission().equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        if (event.isGranted()) {
            view.updateLocationPermissionExplanationView(false);
            subscribeLocation();
        } else {
            // A first denial, or one after a grant, may show the rationale dialog. A denial after
            // another denial only shows the explanation view, for example deny, deny, grant, deny
            // gives rationale, view, subscribe, rationale.
            if (previousEvent == null || previousEvent.isGranted()) {
                maybeShowLocationPermissionRationale();
            } else {
                view.updateLocationPermissionExplanationView(true);
            }
        }
        previousEvent = event;
    }

    /**
     * Returns false and skips registration when detached. The location stream is not restarted
     * here.
     */
    public boolean onResume() {
        if (isDetached()) {
            return false;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return true;
    }

    public boolean onStop() {
        // Disposing and clearing both subscriptions lets subscribeLocation start fresh later,
        // because it checks only disposable for null.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (timedDisposable != null) {
            timedDisposable.dispose();
            timedDisposable = null;
        }
        return onPause();
    }

    public void playSound(Context mContext, int sound) {
        // Plays the resource once, and the completion listener releases the player so its native
        // resources are freed.
        MediaPlayer mPlayer = MediaPlayer.create(mContext, sound);
        mPlayer.setOnCompletionListener(mp -> mp.release());
        mPlayer.start();
    }

    /**
     * Installs the camera, marker and info-window listeners on the map. The NullPointerException
     * catch covers only the installation, not the callbacks that run later.
     */
    public void setCameraListener(final GoogleMap map, final Context context) {
        try {
            map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    LatLng catLng = map.getCameraPosition().target;
                    // Runs first and may already clear the map and reload when the zoom level
                    // changed.
                    setCurrentZoom(context, map);
                    boolean isContains = false;
                    if (view.visibleBounds != null) {
                        isContains = view.visibleBounds.contains(catLng);
                    }
                    // No reload happens only when the camera target is still inside the area
                    // captured at move start and at least one user marker lies in that area.
                    // Otherwise the tiles are investigated again, or the portfolio is fetched for
                    // the new bounds.
                    if (view.visibleBounds != null && isContains) {
                        if (!ifMarkersVisible(map, view.visibleBounds)) {
                            if (!view.portfolioOpen) {
                                view.investigate();
                            }
                            if (view.portfolioOpen) {
                                getPlayerPortfolio(context, getBounds(map).southwest.latitude,
                                        getBounds(map).southwest.longitude, getBounds(map).northeast.latitude, getBounds(map).northeast.longitude);
                            }
                        }

                    } else {
                        if (!view.portfolioOpen) {
                            view.investigate();
                        }
                        if (view.portfolioOpen) {
                            getPlayerPortfolio(context, getBounds(map).southwest.latitude,
                                    getBounds(map).southwest.longitude, getBounds(map).northeast.latitude, getBounds(map).northeast.longitude);
                        }
                    }

                    // The seek bar runs the other way from the level: level 1 gives position 4 and
                    // level 5 gives position 0. Level 0 leaves the bar where it is.
                    switch (view.zoom) {
                        case 1:
                            view.seekBar.setPosition(4);
                            break;
                        case 2:
                            view.seekBar.setPosition(3);
                            break;
                        case 3:
                            view.seekBar.setPosition(2);
                            break;
                        case 4:
                            view.seekBar.setPosition(1);
                            break;
                        case 5:
                            view.seekBar.setPosition(0);
                            break;
                    }
                }
            });

            map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(int i) {
                    view.boughtTile.setVisibility(View.GONE);
                    if (view != null) {
                        // The bounds and level captured here are what the idle listener compares
                        // against.
                        view.visibleBounds = map.getProjection().getVisibleRegion().latLngBounds;
                        view.currentZoom = view.zoom;
                    }
                }

            });

            map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    try {
                        // Titles are hidden when level 5 is shown below camera zoom 5, or at a
                        // camera zoom strictly between 10 and 12. For example 11 hides them and 12
                        // shows them.
                        if (view.zoom == 5 && view.polygonMap.getCameraPosition().zoom < 5) {
                            hideMarkersFromList(view.allTitlesList);
                        } else if (view.polygonMap.getCameraPosition().zoom < 12 && view.polygonMap.getCameraPosition().zoom > 10) {
                            hideMarkersFromList(view.allTitlesList);
                        } else {
                            showMarkersFromList(view.allTitlesList);
                        }
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }
            });

            // Returning true consumes the click, so the map's default centring and info window do
            // not happen. setMarkerClickListener moves the camera and opens windows itself.
            map.setOnMarkerClickListener(marker -> {
                setMarkerClickListener(marker, map, context);
                return true;
            });

            // The map calls getInfoWindow first and uses getInfoContents only when that returns
            // null.
            map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoContents(Marker marker) {

                    // Set info window appearance
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view.infoWindow = (ViewGroup) inflater.inflate(R.layout.player_info_snippet, null);
                    view.wrapperLayout.setMarkerWithInfoWindow(marker, view.infoWindow);
                    return view.infoWindow;
                }

                @Override
                public View getInfoWindow(Marker marker) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Steps 0 to 3 choose the staged layouts that setMarkerClickListener steps
                    // through. For any other value the previous view.infoWindow is reused.
                    if (view.snippet_step == 0) {
                        view.infoWindow = (ViewGroup) inflater.inflate(R.layout.pre_snippet_step_zero, null);
                    }

                    if (view.snippet_step == 1) {
                        view.infoWindow = (ViewGroup) inflater.inflate(R.layout.pre_snippet_step_one, null);
                    }

                    if (view.snippet_step == 2) {
                        view.infoWindow = (ViewGroup) inflater.inflate(R.layout.pre_snippet_step_two, null);
                    }

                    if (view.snippet_step == 3) {
                        view.infoWindow = (ViewGroup) inflater.inflate(R.layout.pre_snippet_step_three, null);
                    }

                    // At step 4, levels 0 and 1 and the portfolio fill the snippet from the
                    // marker's tile. Other levels fill it from the marker's king.
                    if (view.snippet_step == 4) {
                        view.infoWindow = (ViewGroup) inflater.inflate(R.layout.player_info_snippet, null);
                        if (view.zoom == 1 || view.zoom == 0 || view.portfolioOpen) {
                            Tile mtile = view.allUsersMap.get(marker);
                            view.setSnippet(view.zoom, mtile);
                        } else {

                            // Set info window appearance
                            if (!view.portfolioOpen) {
                                King mKings = view.allKingMakerMap.get(marker);
                                view.setSnippet(view.zoom, mKings, 4);
                            }
                        }
                    } else {
                        if (view.zoom == 1 || view.zoom == 0 || view.portfolioOpen) {
                            Tile mtile = view.allUsersMap.get(marker);
                            view.setSnippet(view.zoom, mtile);
                        }
                    }

                    // The card touch listeners are rebound to this marker each time the window is
                    // built, so they always act on the marker last shown.
                    clickonTileCardDetails(marker);
                    clickOnKingsCardDetails(marker);
                    view.wrapperLayout.setMarkerWithInfoWindow(marker, view.infoWindow);

                    return view.infoWindow;
                }


                // Does nothing at level 2 outside the portfolio. The stored player's tile opens
                // portfolio details. A tile in range opens the buy card when unowned or the offer
                // screen when owned. A tile out of range shows a toast. A marker without a tile
                // starts a reload.
                private void clickonTileCardDetails(final Marker marker) {
                    view.viewCard.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent motionEvent) {
                            if (view.zoom != 2 || view.portfolioOpen) {
                                Tile mtile = view.allUsersMap.get(marker);
                                if (mtile != null) {
                                    if (mtile.getOwner() != null && mtile.getOwner().contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {
                                        Result result = getResultFromTile(mtile);
                                        result.setSell_bank_tax(mtile.getSell_bank_tax());
                                        Intent intent = Routing.startBuylandoPortfolioDetailsActivity(context, result, view.currentLocation.getLatitude(), view.currentLocation.getLongitude());
                                        context.startActivity(intent);
                                    } else {
                                        if (!mtile.isMax_buy_range_meters_exceeded()) {
                                            if (mtile.getOwner() == null) {
                                                Routing.startBuyLandCardActivity(mtile, maxShownTax, view.currentLocation.getLatitude(), view.currentLocation.getLongitude(), context);
                                            } else {
                                                Routing.startBuyLandMakeOfferActivity(mtile, view.currentLocation.getLatitude(), view.currentLocation.getLongitude(), 2, context);
                                            }
                                        } else {
                                            Toast.makeText(context, "The Land is too far", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                } else {
                                    view.investigate();
                                    Toast.makeText(context, "Please wait, we need to reload the data", Toast.LENGTH_SHORT).show();

                                }

                            }

                            return false;
                        }

                    });
                }

                // Finds the king for the marker, sets its position to the centre of the visible
                // area and titles it with the owner title plus the shape name, or the country when
                // no shape matches. It then opens the candidates screen.
                private void clickOnKingsCardDetails(final Marker marker) {
                    view.viewKingsCard.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent motionEvent) {
                            for (Marker m : view.allKingMakerMap.keySet()) {
                                if (m.equals(marker)) {
                                    King mKing = view.allKingMakerMap.get(m);
                                    mKing.setLat(getBounds(map).getCenter().latitude);
                                    mKing.setLon(getBounds(map).getCenter().longitude);
                                    if (getShapeFromKing(mKing) != null) {
                                        mKing.setTitle(String.format("%s %s", setOwnerTitle(view.zoom,
                                                0, context), getShapeFromKing(mKing).getName()));
                                    } else {
                                        mKing.setTitle(String.format("%s %s", setOwnerTitle(view.zoom,
                                                0, context), mKing.getCountry()));
                                    }
                                    Intent intent = Routing.startKingCandidatesActivity(context, mKing);
                                    context.startActivity(intent);
                                }

                            }

                            return false;
                        }

                    });
                }
            });
        } catch (NullPointerException exc) {
        }
    }

    /**
     * Maps camera zoom to a level: 18 and up gives 0, from 16.5 gives 1, from 14 gives 2, from 10
     * gives 3, from 7 gives 4, and below 7 gives 5. For example 15.2 gives 2.
     */
    public void setCurrentZoom(Context context, GoogleMap map) {
        if (view != null) {
            int tempZoom = view.zoom;
            if (map.getCameraPosition().zoom >= 18) {
                view.zoom = 0;
            }

            if (map.getCameraPosition().zoom < 18 && map.getCameraPosition().zoom >= 16.5) {
                view.zoom = 1;
            }

            if (map.getCameraPosition().zoom < 16.5 && map.getCameraPosition().zoom >= 14) {
                view.zoom = 2;
            }

            if (map.getCameraPosition().zoom < 14 && map.getCameraPosition().zoom >= 10) {
                view.zoom = 3;
            }

            if (map.getCameraPosition().zoom < 10 && map.getCameraPosition().zoom >= 7) {
                view.zoom = 4;
            }

            if (map.getCameraPosition().zoom < 7) {
                view.zoom = 5;
            }

            // Only a change of level clears the map, resets the collections and reloads. An
            // IllegalArgumentException during that is logged.
            if (tempZoom != view.zoom) {
                try {
                    map.clear();
                    initLists();
                    if (!view.portfolioOpen) {
                        view.investigate();
                    } else {
                        getPlayerPortfolio(context, getBounds(view.polygonMap).southwest.latitude,
                                getBounds(view.polygonMap).southwest.longitude, getBounds(view.polygonMap).northeast.latitude, getBounds(view.polygonMap).northeast.longitude);
                    }
                } catch (IllegalArgumentException e) {
                    Log.e("", "setCurrentZoom: " + e.getMessage());
                }
            }


        }
    }


    public void setLocationButton(View mview, Context mContext) {
        // Converts 90 dp to pixels for the current display. The right margin below, however, is 90
        // raw pixels.
        final float k = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, mContext.getResources().getDisplayMetrics());
        View locationButton = ((View) mview.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        locationButton.setBackgroundResource(R.drawable.ic_centre);
        // The cast requires the button's parent to be a RelativeLayout. Passing 0 to addRule
        // removes the top alignment before the margins are set.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.setMargins(0, (int) k, 90, 0);
        locationButton.setVisibility(View.GONE);
    }

    /**
     * Ignored at level 2. At level 1 a known tile gets a 100 m ground overlay at its centre,
     * replacing any earlier one. The camera then animates to the marker over 800 ms, and what
     * follows depends on the portfolio, the marker's tag and the level.
     */
    public void setMarkerClickListener(final Marker marker, final GoogleMap polygonMap, final Context context) {
        if (view != null) {
            if (view.zoom != 2) {
                long AdCoins = AppPreferences.getLong(PrefsKeys.CASH_BALANCE);
                Tile container = view.allUsersMap.get(marker);
                if (view != null) {
                    if (container != null) {
                        // A multiplier of "0" means the tile data is reloaded instead of
                        // highlighted. A null multiplier is treated like any other value.
                        if (container.getMultiplier() == null || !container.getMultiplier().contentEquals("0")) {
                            List<LatLng> bounds = new ArrayList<>();
                            bounds.add(new LatLng(container.getCoordinates().get(0).get(0), container.getCoordinates().get(0).get(1)));
                            bounds.add(new LatLng(container.getCoordinates().get(1).get(0), container.getCoordinates().get(1).get(1)));
                            bounds.add(new LatLng(container.getCoordinates().get(2).get(0), container.getCoordinates().get(2).get(1)));
                            bounds.add(new LatLng(container.getCoordinates().get(3).get(0), container.getCoordinates().get(3).get(1)));
                            if (view.zoom == 1) {
                                // With a balance of 5000, price 4000 and tax 1.2 (4800), an
                                // unowned tile gets the click overlay. If the tile is owned or the
                                // balance is 4800 or less, it gets the sell overlay.
                                if (AdCoins > container.getPrice() * container.getTax() && container.getOwner() == null) {
                                    if (view.groundOverlay != null) {
                                        view.groundOverlay.remove();
                                    }
                                    // create an overlay at the tile's centre.
                                    view.groundOverlay = polygonMap.addGroundOverlay(
                                            new GroundOverlayOptions().image(BitmapDescriptorFactory.fromResource(R.drawable.img_clickfade))
                                                    .position(getPolygonCenterPoint(bounds), 100)
                                    );
                                } else {

                                    if (view.groundOverlay != null) {
                                        view.groundOverlay.remove();
                                    }
                                    // create an overlay at the tile's centre.
                                    view.groundOverlay = polygonMap.addGroundOverlay(
                                            new GroundOverlayOptions().image(BitmapDescriptorFactory.fromResource(R.drawable.img_sellfade))
                                                    .position(getPolygonCenterPoint(bounds), 100)
                                    );
                                }
                            }

                        } else {
                            view.investigate();
                        }
                    }
                }
                float currentZoomLevel = polygonMap.getCameraPosition().zoom;
                polygonMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)), 800, null);
                // Cleared here, and set back to true only when createPolygonsFromTileList
                // finishes.
                view.loadData = false;
                if (view.portfolioOpen) {
                    Tile mtile = view.allUsersMap.get(marker);
                    view.setSnippet(view.zoom, mtile);
                    marker.showInfoWindow();
                } else {
                    // Title markers carry a false tag, so only untagged markers go on. At level 0
                    // the tile's screen opens straight away.
                    if (marker.getTag() == null) {
                        if (view.zoom == 0) {
                            if (view.allUsersMap != null) {
                                Tile mtile = view.allUsersMap.get(marker);
                                if (mtile != null) {
                                    if (mtile.getOwner() != null && mtile.getOwner().contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {
                                        context.startActivity(Routing.startBuylandoPortfolioDetailsActivity(context, getResultFromTile(mtile), view.currentLocation.getLatitude(), view.currentLocation.getLongitude()));
                                    } else {
                                        if (mtile.getOwner() == null) {
                                            Routing.startBuyLandCardActivity(mtile, maxShownTax, view.currentLocation.getLatitude(), view.currentLocation.getLongitude(), context);
                                        } else {
                                            Routing.startBuyLandMakeOfferActivity(mtile, view.currentLocation.getLatitude(), view.currentLocation.getLongitude(), 2, context);
                                        }
                                    }
                                } else {
                                    view.investigate();
                                    Toast.makeText(context, "Please wait, we need to reload the data", Toast.LENGTH_SHORT).show();
                                }

                            }
                        } else if (view.zoom == 1) {
                            if (view.allUsersMap != null) {
                                Tile mtile = view.allUsersMap.get(marker);
                                if (mtile != null) {
                                    view.setSnippet(view.zoom, mtile);
                                    marker.showInfoWindow();
                                } else {
                                    King mKings = view.allKingMakerMap.get(marker);
                                    view.setSnippet(view.zoom, mKings, 4);
                                    marker.showInfoWindow();
                                }
                            } else {
                                King mKings = view.allKingMakerMap.get(marker);
                                view.setSnippet(view.zoom, mKings, 4);
                                marker.showInfoWindow();
                            }
                        } else {
                            // At the remaining levels the snippet advances from step 0 to 4, one
                            // step every 25 ms. Each showInfoWindow rebuilds the window through
                            // getInfoWindow with the new step. Steps 1 to 4 land at about 25, 50,
                            // 75 and 100 ms.
                            final King king = view.allKingMakerMap.get(marker);
                            view.snippet_step = 0;
                            view.setSnippet(view.zoom, king, 0);
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.snippet_step = 1;
                                    view.setSnippet(view.zoom, king, 1);
                                    marker.showInfoWindow();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.snippet_step = 2;
                                            view.setSnippet(view.zoom, king, 2);
                                            marker.showInfoWindow();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    view.snippet_step = 3;
                                                    view.setSnippet(view.zoom, king, 3);
                                                    marker.showInfoWindow();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            view.snippet_step = 4;
                                                            view.setSnippet(view.zoom, king, 4);
                                                            marker.showInfoWindow();
                                                        }
                                                    }, 25);
                                                }
                                            }, 25);
                                        }
                                    }, 25);
                                }
                            }, 25);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only zoom 2 looks at level. Levels 2 to 13 choose a title, and any other level, such as the
     * 0 passed within this class, gives an empty string. Zoom 3 gives mayor, zoom 4 governor, and
     * 5 or anything else president.
     */
    public String setOwnerTitle(int zoom, int level, Context context) {
        String mTitle = "";
        if (context != null) {
            String titleString = "";
            switch (zoom) {
                case 2:
                    titleString = "";
                    if (level == 2) {
                        titleString = context.getString(R.string.title_owner);
                    }
                    if (level == 3) {
                        titleString = context.getString(R.string.title_bigowner);
                    }
                    if (level == 4) {
                        titleString = context.getString(R.string.title_holder);
                    }
                    if (level == 5) {
                        titleString = context.getString(R.string.title_landowner);
                    }
                    if (level == 6) {
                        titleString = context.getString(R.string.title_possessor);
                    }
                    if (level == 7) {
                        titleString = context.getString(R.string.title_legatee);
                    }
                    if (level == 8) {
                        titleString = context.getString(R.string.title_heir);
                    }
                    if (level == 9) {
                        titleString = context.getString(R.string.title_heritor);
                    }
                    if (level == 10) {
                        titleString = context.getString(R.string.title_keeper);
                    }
                    if (level == 11) {
                        titleString = context.getString(R.string.title_squire);
                    }
                    if (level == 12) {
                        titleString = context.getString(R.string.title_titleholder);
                    }
                    if (level == 13) {
                        titleString = context.getString(R.string.title_oligarch);
                    }
                    mTitle = titleString;
                    break;
                case 3:
                    mTitle = context.getString(R.string.title_mayor);
                    break;
                case 4:
                    mTitle = context.getString(R.string.title_governor);
                    break;
                case 5:
                    mTitle = context.getString(R.string.title_president);
                    break;
                default:
                    mTitle = context.getString(R.string.title_president);
                    break;
            }
            return mTitle;
        }
        return context.getString(R.string.title_president);
    }

    public String setPolygonColor(String color) {
        color.replace("#", "");
        return "#75ffffff";
    }

    /**
     * Levels 0 and 1 get 12, level 2 gets 4, levels 3 and 4 get 2, level 5 gets 1, and any other
     * value gets 10.
     */
    public int setPolygonStrokeWidth(int zoom) {
        int strokeWidth = 1;
        switch (zoom) {
            case 5:
                strokeWidth = 1;
                break;
            case 0:
                strokeWidth = 12;
                break;
            case 1:
                strokeWidth = 12;
                break;
            case 2:
                strokeWidth = 4;
                break;
            case 3:
                strokeWidth = 2;
                break;
            case 4:
                strokeWidth = 2;
                break;
            default:
                strokeWidth = 10;
        }

        return strokeWidth;
    }

    /**
     * The style is attached before and after its values are set. Stroke is white, fill comes from
     * setPolygonColor, and width follows the level. king.getColor() must not be null, because
     * setPolygonColor calls a method on it.
     */
    public void setPolygonStyle(GeoJsonFeature feature, Context mContext, King king, int zoom) {
        GeoJsonPolygonStyle polygonStyle = new GeoJsonPolygonStyle();
        feature.setPolygonStyle(polygonStyle);
        polygonStyle.setStrokeColor(mContext.getResources().getColor(R.color.white));
        polygonStyle.setFillColor(Color.parseColor(setPolygonColor(king.getColor())));
        polygonStyle.setStrokeWidth(setPolygonStrokeWidth(zoom));
        feature.setPolygonStyle(polygonStyle);
    }

    /**
     * Shows or hides map shapes
     */
    public void setShapesVisibility(boolean visible, List<Polygon> polygons, int zoom, Map<Polygon, Tile> tiles) {
        for (Polygon shape : polygons) {
            shape.setVisible(visible);
        }
        if (zoom == 2) {
            for (Map.Entry<Polygon, Tile> entry : tiles.entrySet()) {
                Tile mobileTile = entry.getValue();
                Polygon mPolygon = entry.getKey();
                if (mobileTile.getOwner() == null) {
                    mPolygon.setStrokeWidth(2);
                } else {
                    mPolygon.setStrokeWidth(0);
                }
            }
        }
        if (zoom == 1) {
            for (Map.Entry<Polygon, Tile> entry : tiles.entrySet()) {
                Polygon mPolygon = entry.getKey();
                mPolygon.setStrokeWidth(2);
            }
        }
    }

    /**
     * Share of the price added by tax, as a truncated percent. Price 200 with tax 1.25 gives 250 −
     * 200 = 50, so 25. A price of 0 gives 0 / 0 = NaN, which the cast turns into 0.
     */
    public long setTaxPercent(Tile tile) {
        float taxpain = (float) (tile.getPrice() * tile.getTax() - tile.getPrice());
        float percent = taxpain / (float) tile.getPrice() * 100;
        return (int) (percent);
    }

    public void setupAnimButton(Button locationButton, final Context context) {
        // button with custom scale when push in and push out
        PushDownAnim.setPushDownAnimTo(locationButton).setScale(PushDownAnim.MODE_SCALE, 1.2f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getLocation();
                    }
                });
    }

    /**
     * Sets the five backgrounds in order, one drawable for each view.
     */
    public void setupZoomButtons(View one, View two, View three, View four, View five,
                                 Drawable def1, Drawable def2, Drawable def3, Drawable def4, Drawable def5) {
        one.setBackgroundDrawable(def1);
        two.setBackgroundDrawable(def2);
        three.setBackgroundDrawable(def3);
        four.setBackgroundDrawable(def4);
        five.setBackgroundDrawable(def5);
    }

    public void setupZoomButtonsWithZoom(View one, View two, View three, View four, View five,
                                         Drawable def1, Drawable def2, Drawable def3, Drawable def4, Drawable def5, int zoom, GoogleMap map, GeoJsonLayer layer) {
        if (view != null) {
            // The existing GeoJSON layer and map contents are removed only when the view is at
            // level 1 or the requested zoom is 0. Otherwise they stay while the view switches
            // zoom.
            if (view.zoom == 1 || zoom == 0) {
                if (layer != null) {
                    layer.removeLayerFromMap();
                }
                if (map != null) {
                    try {
                        map.clear();
                    } catch (IllegalArgumentException e) {
                        Log.e("error : ", "setupZoomButtonsWithZoom: " + e.getMessage());
                    }

                }
            }

            view.setZoom(zoom, map);
            view.showProgressLayouts();
            one.setBackgroundDrawable(def1);
            two.setBackgroundDrawable(def2);
            three.setBackgroundDrawable(def3);
            four.setBackgroundDrawable(def4);
            five.setBackgroundDrawable(def5);
        }
    }

    /**
     * Shows previously enumerated markers from list
     */
    public void showMarkersFromList(List<Marker> list) {
        for (Marker mMarker : list) {
            mMarker.setVisible(true);
        }
    }

    /**
     * Sends the stored fix to the view unless it comes from a mock provider. A mock fix shows the
     * mock alert, and a missing fix shows the settings alert. Both alerts get runnable, which can
     * finish the MapActivity.
     */
    public final void updateLocation() {
        boolean mock = false;
        if (isDetached()) {
            return;
        }
        if (location != null) {
            if (Build.VERSION.SDK_INT >= 18) {
                try {
                    // Locations updates logic for API 18 and up
                    mock = location.isFromMockProvider();
                } catch (NoSuchMethodError e) {
                    // Below API 18 the above method does not exist, so we need to use a deprecated one
                    mock = !Settings.Secure.getString(AppController.getInstance().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
                }
            }
            if (!mock) {
                updateAssetsNearby((BuylandView) view, location);

            } else {
                AlertDialogActivity.showSettingsMockAlert(view.getContext(), runnable);
            }

        } else {
            AlertDialogActivity.showSettingsAlert(view.getContext(), runnable);
        }

    }

}
