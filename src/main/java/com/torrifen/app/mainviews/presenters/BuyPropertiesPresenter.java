/*
 * Loads property assets for a list screen and filters them by search text. It works in one of two
 * modes, chosen by view.isAgentView. In agent mode the assets come from the property agent status,
 * together with the agent header data. Otherwise fine-location permission is needed first;
 * updateLocation then accepts location fixes, getNearbyAssetsWithQuery rejects mock locations and
 * copies the coordinates into the nearby request, and the server results are cached in
 * fetchedAssets for later filtering. Permission results and search text arrive as EventBus events,
 * so attached must register before they are delivered, and detached unregisters and disposes the
 * location subscriptions.
 */
package com.torrifen.app.mainviews.presenters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.gson.JsonPrimitive;
import com.torrifen.app.AppController;
import com.torrifen.app.PermissionsHelper;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.AlertDialogActivity;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.PropertyAgentStatus;
import com.torrifen.app.backend.models.requests.AssetsNearby;
import com.torrifen.app.eventbus.PermissionEvent;
import com.torrifen.app.eventbus.SearchEvent;
import com.torrifen.app.mainviews.BuyPropertiesView;
import com.torrifen.app.misc.FirebaseTracker;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BuyPropertiesPresenter extends BasePresenter<BuyPropertiesView> {

    public static final String TAG = BuyPropertiesPresenter.class.getCanonicalName();

    private PermissionEvent previousEvent = null;
    /**
     * Request body for the nearby search; isMockLocationDisabled fills its lat/lon from the latest
     * accepted fix, and getAssets treats both coordinates being exactly 0 as having no location
     * yet.
     */
    private AssetsNearby locationAssetsNearby;
    /**
     * Cache of the last non-empty asset list from either endpoint; filtering always reads from
     * this list, never from the adapter.
     */
    private ArrayList<AssetItem> fetchedAssets;
    private Dialog mockLocationDialog;

    /**
     * Last accepted fix; it is replaced only when a new fix is at least 1000 m away, so small
     * movements do not trigger reloads.
     */
    private Location location;
    /**
     * Lower-cased search text of at least 3 characters, or null when no filter is active;
     * getNearbyAssetsWithQuery refilters the cache instead of calling the server while it is set.
     */
    private String query;
    /**
     * Subscription to the location stream; while non-null, subscribeLocation will not subscribe
     * again, and stopUpdates resets it to null.
     */
    private Disposable disposable;
    /**
     * One-shot 2-second watchdog that reacts when no fix has arrived.
     */
    private Disposable timedDisposable;

    public BuyPropertiesPresenter(BuyPropertiesView view) {

        super(view);
        Log.d(TAG, "BuyPropertiesPresenter() called with: view = [" + view + "]");
        this.locationAssetsNearby = new AssetsNearby();
        this.fetchedAssets = new ArrayList<>();
        // Loading starts straight from the constructor: agent views fetch at once, other views
        // need location permission first.
        fetchDataOrRequestPermission();
    }

    /**
     * Queries under 3 characters clear the filter and show the whole cache; for example "ab" sets
     * query to null, while "Park" becomes "park" and keeps every venue whose name contains it,
     * ignoring case. Returns true only when a filter was applied.
     */
    private boolean filterAssetsWithQuery(String query2) {
        view.hideEmptyView();
        if ((query2 == null) || (query2.length() < 3)) {
            this.query = null;
            if (fetchedAssets.size() == 0) {
                view.showEmptyView(Utilities.getString(R.string.portfolio_search_no_found));
            }
            view.updateAdapter(fetchedAssets);
            view.hidRefreshView();
            return false;
        }
        // A detached presenter neither stores the query nor touches the view.
        if (isDetached()) {
            return false;
        }
        query2 = query2.toLowerCase();
        this.query = query2;
        ArrayList<AssetItem> filteredAssets = new ArrayList<>();
        for (int i = 0; i < fetchedAssets.size(); i++) {
            if (fetchedAssets.get(i).getVenue().getName().toLowerCase().contains(query2)) {
                filteredAssets.add(fetchedAssets.get(i));
            }
        }
        // The filtered list is passed to the adapter even when empty, so the old rows are cleared
        // under the empty message.
        if (filteredAssets.size() == 0) {
            view.showEmptyView(Utilities.getString(R.string.portfolio_search_no_found));
        }
        view.updateAdapter(filteredAssets);
        view.hidRefreshView();
        return true;
    }

    /**
     * In agent mode this loads the agent status and hides the floating button. Otherwise it calls
     * the nearby endpoint only when at least one coordinate is non-zero; with lat 0 and lon 0 it
     * only hides the loading indicators.
     */
    private void getAssets() {

        Log.e(TAG, " AGENT 1");

        if (view != null && view.isAgentView) {

            getPropertyAgentStatus();
            view.hideFloatingActionButton();
        } else {

            if (locationAssetsNearby.getLat() != 0 || locationAssetsNearby.getLon() != 0) {
                buyPropertiesApi.getAssets(this.locationAssetsNearby, new Callback<BaseResponse<List<AssetItem>>>() {

                    @Override
                    public void success(BaseResponse<List<AssetItem>> listBaseResponse, Response response) {

                        if (isDetached()) {
                            return;
                        }
                        List<AssetItem> results = listBaseResponse.getResponse();
                        // An empty result shows the empty view but leaves the adapter and
                        // fetchedAssets unchanged.
                        if (results.isEmpty()) {

                            view.showEmptyView(Utilities.getString(R.string.nearby_no_found));
                        } else {

                            view.updateAdapter(results);
                            fetchedAssets.clear();
                            fetchedAssets.addAll(results);
                        }
                        view.hideProgressBar();
                        view.hidRefreshView();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        if (isDetached()) {
                            return;
                        }
                        view.hideEmptyView();
                        view.hideProgressBar();
                        view.hidRefreshView();
                        handleError(error);
                    }
                });
            } else {

                view.hideEmptyView();
                view.hideProgressBar();
                view.hidRefreshView();
            }
        }
    }

    /**
     * Fills the agent header from one response: the hired flag, the cost percentage (only when not
     * hired), the drawn location name and next change, and then the properties, which also replace
     * the cache. A null field anywhere stops the update at that step, and the exception is only
     * logged.
     */
    private void getPropertyAgentStatus() {

        Log.e(TAG, "AGENT VIEW 1: ");
        buyPropertiesApi.getPropertyAgentStatus(new Callback<BaseResponse<PropertyAgentStatus>>() {

            @Override
            public void success(BaseResponse<PropertyAgentStatus> propertyAgentStatus, Response response) {

                try {
                    view.setupAgentView(propertyAgentStatus.getResponse().getHired());

                    if (!propertyAgentStatus.getResponse().getHired()) {

                        view.setAgentDescriptionView(propertyAgentStatus.getResponse()
                                .getPropertyAgentCostPercentage()
                        );
                    }

                    view.setupAgentValuesView(propertyAgentStatus.getResponse()
                                    .getDrawnLocationName(),
                            propertyAgentStatus.getResponse().getNextLocationChange()
                    );

                    view.updateAdapter(propertyAgentStatus.getResponse().getProperties());
                    fetchedAssets.clear();
                    fetchedAssets.addAll(propertyAgentStatus.getResponse().getProperties());
                    view.hideEmptyView();
                    view.hideProgressBar();
                    view.hidRefreshView();
                } catch (NullPointerException e) {

                    Log.e(TAG, e.toString());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

                handleError(retrofitError);
            }
        });
    }

    /**
     * Returns true when the current fix may be used, and in that case stores its coordinates in
     * the request as floats. With no location manager it asks for permission on Android M and
     * later and returns false. A null location returns true without storing anything.
     */
    private boolean isMockLocationDisabled() {

        if (locationManager == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                PermissionsHelper.checkAndAskForPermission((Activity) view.getContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                );
            }

            return false;
        }

        if (location != null) {

            boolean mockLocation = false;

            try {

                // Android 4.3 and later can flag each fix with isFromMockProvider. Older versions
                // read the global ALLOW_MOCK_LOCATION setting, where "0" means off. The same
                // setting is the fallback if the method is missing at runtime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    mockLocation = location.isFromMockProvider();
                } else {

                    String mockLocationsSettings = Settings.Secure.getString(AppController.getInstance().getContentResolver(),
                            Settings.Secure.ALLOW_MOCK_LOCATION
                    );
                    mockLocation = !mockLocationsSettings.equals("0");
                }
            } catch (NoSuchMethodError e) {

                String mockLocationsSettings = Settings.Secure.getString(AppController.getInstance().getContentResolver(),
                        Settings.Secure.ALLOW_MOCK_LOCATION
                );
                mockLocation = !mockLocationsSettings.equals("0");
            }

            if (!mockLocation) {

                locationAssetsNearby.setLat((float) location.getLatitude());
                locationAssetsNearby.setLon((float) location.getLongitude());
                return true;
            } else {

                view.hideProgressBar();
                view.hidRefreshView();

                // Prevents stacking a second mock-location dialog while one is already showing.
                if (mockLocationDialog != null && mockLocationDialog.isShowing()) {
                    return false;
                }
                mockLocationDialog = AlertDialogActivity.showSettingsMockAlert(view.getContext(), null);
                return false;
            }
        }

        return true;
    }

    private boolean locationPermissionGranted() {

        return ActivityCompat.checkSelfPermission(view.getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void maybeShowLocationPermissionRationale() {

        Activity activity = (Activity) view.getContext();

        // When Android says a rationale should be shown, a non-cancelable dialog offers a retry,
        // which requests again, or "later". Otherwise the explanation view is shown with its
        // second flag set.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION)) {

            new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setMessage(R.string.buyproperties_location_permission_explanation)
                    .setIcon(R.drawable.ic_location_on_white_48)
                    .setPositiveButton(R.string.location_enable_action_try_again,
                            (DialogInterface dialog, int which) -> requestPermission())
                    .setNegativeButton(R.string.location_enable_action_later,
                            (DialogInterface dialog, int which) ->
                                    view.updateLocationPermissionExplanationView(true))
                    .setCancelable(false)
                    .create()
                    .show();
        } else {

            view.updateLocationPermissionExplanationView(true, true);
        }
    }

    /**
     * Logs a gps_permissions analytics event before and after asking for fine location with
     * request code 10002. The dialog's answer comes back through onEvent(PermissionEvent), not
     * here.
     */
    final void requestPermission() {

        FirebaseTracker.Companion.sendEventWithOneParam(view.getContext(),
                FirebaseTracker.Events.gps_permissions.toString().toLowerCase(),
                "action",
                "accept");

        ActivityCompat.requestPermissions((Activity) view.getContext(),
                new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                },
                10002);

        FirebaseTracker.Companion.sendEventWithOneParam(view.getContext(),
                FirebaseTracker.Events.gps_permissions.toString().toLowerCase(),
                FirebaseTracker.Params.ad.toString(),
                "accept");
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
    private void subscribeLocation() {

        // Agent views never track location. Because of the null check on disposable, repeated
        // calls subscribe only once until stopUpdates runs.
        if (view == null || view.isAgentView) {
            return;
        }
        if (disposable == null) {
            disposable = locationManager.location()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateLocation);

            // If no fix has arrived 2 seconds after subscribing, and the presenter is still
            // attached, the location settings alert is shown and the spinners stop, so the screen
            // does not load forever.
            timedDisposable = Observable.just(1)
                    .delay(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            if (location == null && !isDetached()) {
                                if (!view.isAgentView) {
                                    AlertDialogActivity.showSettingsAlert(view.getContext(), null);
                                }
                                view.hideProgressBar();
                                view.hidRefreshView();
                            }
                            // Disposes the timer after its single emission; the timedDisposable
                            // field stays set until stopUpdates.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            //nothing
                        }

                        @Override
                        public void onStart() {
                            //do nothing
                        }
                    });
        }
    }

    /**
     * For example, the first fix is always accepted, a fix 400 m from the stored one is ignored,
     * and one 1200 m away replaces it and reloads with cancelable true.
     */
    final void updateLocation(Location location2) {

        if (this.location == null || this.location.distanceTo(location2) >= 1000.0f) {

            this.location = location2;
            getNearbyAssetsWithQuery(true);
        }
    }

    @Override
    public void attached(BuyPropertiesView view) {

        // Registration is needed for the onEvent methods below to receive search and permission
        // events.
        super.attached(view);
        EventBus.getDefault().register(this);
    }

    public boolean buttonClicked(int id) {

        // Only the tutorial button is handled. The analytics event is sent even when the presenter
        // is detached, but the method then returns false without hiding the tutorial.
        if (id != R.id.tutorialButton) return false;

        FirebaseTracker.Companion.sendEventWithTwoParams(view.getContext(),
                FirebaseTracker.Events.tutorial.toString().toLowerCase(),
                "tutorial_step",
                FirebaseTracker.Events.click_property_to_see_value.toString()
                        .toLowerCase(),
                "action",
                "ok");

        if (isDetached()) return false;
        this.view.hideTutorial();
        return true;
    }

    @Override
    public void detached() {

        EventBus.getDefault().unregister(this);
        super.detached();
        // Disposing both subscriptions and nulling them lets the next subscribeLocation call after
        // re-attaching start fresh.
        stopUpdates();
    }

    @SuppressLint("MissingPermission")
    public void fetchDataOrRequestPermission() {

        // Outside agent mode, a missing permission triggers a request right away rather than
        // showing the explanation view.
        if (!view.isAgentView) {
            if (locationPermissionGranted()) {

                subscribeLocation();
                view.updateLocationPermissionExplanationView(false);
            } else {

                requestPermission();
            }
        } else {
            getAssets();
        }
    }

    public void fireAgent() {

        // A successful firing reloads through getAssets, which refreshes the agent header as well
        // as the list.
        buyPropertiesApi.fireAgent(new Callback<JsonPrimitive>() {

            @Override
            public void success(JsonPrimitive jsonPrimitive, Response response) {

                getAssets();
            }

            @Override
            public void failure(RetrofitError retrofitError) {

                handleError(retrofitError);
            }
        });
    }

    /**
     * In agent mode this always reloads from the server. Otherwise, with an accepted non-mock fix,
     * an active query refilters the cache and no query fetches from the server. Without a fix,
     * cancelable decides whether the settings alert appears.
     */
    public void getNearbyAssetsWithQuery(Boolean cancelable) {

        if (view != null) {

            if (view.isAgentView) {
                Log.e(TAG, "getNearbyAssetsWithQuery: 1");
                getAssets();
            } else {

                Log.e(TAG, "getNearbyAssetsWithQuery: 2");
                if (location != null) {

                    if (isMockLocationDisabled()) {

                        if (Utilities.isEmpty(query)) {

                            getAssets();
                        } else {

                            filterAssetsWithQuery(query);
                        }
                    } else {

                        view.hidRefreshView();
                    }
                } else {

                    if (cancelable) {

                        AlertDialogActivity.showSettingsAlert(view.getContext(), null);
                    }
                    view.hidRefreshView();
                }
            }
        }
    }

    public void hireAgent() {

        // On success the view switches to the hired layout before the reload fills in the
        // remaining agent data.
        buyPropertiesApi.hireAgent("", new Callback<JsonPrimitive>() {

            @Override
            public void success(JsonPrimitive jsonPrimitive, Response response) {

                if (view != null) {
                    view.setupAgentView(true);
                    getAssets();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

                handleError(retrofitError);
            }
        });
    }

    /**
     * Unlike fetchDataOrRequestPermission, this never asks for permission; it only starts tracking
     * when permission is already granted, and subscribeLocation still skips agent views.
     */
    @SuppressLint("MissingPermission")
    public void maybeFetchData() {

        if (locationPermissionGranted()) {
            subscribeLocation();
            view.updateLocationPermissionExplanationView(false);
        }
    }

    public void onEvent(SearchEvent.Close event) {

        // Closing search removes the filter and restores the full cached list.
        filterAssetsWithQuery(null);
    }

    public void onEvent(SearchEvent event) {

        filterAssetsWithQuery(event.getQuery());
    }

    @SuppressLint("MissingPermission")
    public void onEvent(PermissionEvent event) {

        // Agent views ignore permission results, and events for other permissions are dropped.
        if (view.isAgentView) {
            return;
        }

        if (event.getPermission().equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (event.isGranted()) {

                view.updateLocationPermissionExplanationView(false);
                subscribeLocation();
            } else {

                maybeShowLocationPermissionRationale();
            }
            previousEvent = event;
        }
    }

    /**
     * Always returns true and does no work.
     */
    public boolean onResume() {

        return true;
    }

    public void stopUpdates() {

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (timedDisposable != null) {
            timedDisposable.dispose();
            timedDisposable = null;
        }
    }
}
