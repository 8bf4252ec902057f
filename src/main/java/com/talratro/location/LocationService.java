/*
 * Wraps the fused location provider from Google Play services for Unity. It reports each location
 * to a named Unity object as "latitude|longitude" text, or as MOCKED when the fix comes from a
 * mock provider. A single static instance is created by initialize, which also sends the last
 * known location as the initialization result. Until that instance exists, the static start, stop
 * and one-shot methods only log a warning. Continuous updates go through an inner callback on the
 * main looper, and failures are reported through a separate error method.
 */
package com.talratro.location;

import android.app.Activity;
import android.location.Location;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.unity3d.player.UnityPlayer;

public final class LocationService extends LocationCallback {
    private static final String TAG = "LocationService";

    private static final String INITIALIZATION_RESULT_UNITY_METHOD = "InitializationResult";
    private static final String LOCATION_UPDATED_UNITY_METHOD = "LocationUpdated";
    private static final String ERROR_UNITY_METHOD = "LocationError";

    /**
     * Target of every message this class sends; set only by the first initialize call, since later
     * calls return early.
     */
    private static String unityObjectName;
    private static LocationService locationService;

    private FusedLocationProviderClient fusedLocationClient;
    /**
     * The same instance is registered by startUpdatingLocation and removed by
     * stopUpdatingLocation, so stopping cancels the updates started there. A null result sends an
     * error instead of a location.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                LocationService.this.sendErrorToUnity("No location!");
                return;
            }

            Log.d(TAG, "onLocationResult: " + locationResult.getLastLocation());
            LocationService.this.sendLocationToUnity(locationResult.getLastLocation());
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            Log.d(TAG, "onLocationAvailability - isLocationAvailable: " + locationAvailability.isLocationAvailable());
        }
    };

    /**
     * A second call only logs a warning, keeping the first activity, client and object name.
     */
    private static void initialize(Activity activity, String unityObjectName) {
        if (locationService != null) {
            Log.w(TAG, "Location service is already initialized!");
            return;
        }

        LocationService.unityObjectName = unityObjectName;
        locationService = new LocationService();
        locationService.init(activity);
        Log.d(TAG, "Location service initialized");
    }

    public static void startLocationUpdates() {
        if (locationService == null) {
            Log.w(TAG, "Location service is not initialized!");
            return;
        }

        locationService.startUpdatingLocation();
    }

    public static void stopLocationUpdates() {
        if (locationService == null) {
            Log.w(TAG, "Location service is not initialized!");
            return;
        }

        locationService.stopUpdatingLocation();
    }

    public static void getLocationOnce() {
        if (locationService == null) {
            Log.w(TAG, "Location service is not initialized!");
            return;
        }

        locationService.getLocation();
    }

    /**
     * Reads the global setting and treats any stored value other than the string "0" as enabled.
     */
    public static Boolean isMockLocationEnabled(Activity activity) {
        String mockLocation = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        // The setting may be unset on newer Android versions
        return mockLocation != null && !mockLocation.equals("0");
    }

    /**
     * A null location counts as not mocked.
     */
    public static boolean isMockLocation(Location location) {
        return location != null && location.isFromMockProvider();
    }

    /**
     * Sends the last known location as the initialization result. The task may succeed with a null
     * location, which also produces a message without coordinates. On failure, Unity gets a
     * coordinate-free initialization result followed by the error text.
     */
    private void init(Activity activity) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                sendInitializationResultToUnity(location);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                sendInitializationResultToUnity(null);
                sendErrorToUnity(e.getMessage());
            }
        });
    }

    /**
     * One-shot read of the cached last location, not a new fix. On failure it sends a location
     * message without coordinates, then the error.
     */
    private void getLocation() {
        fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                sendLocationToUnity(location);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                sendLocationToUnity(null);
                sendErrorToUnity(e.getMessage());
            }
        });
    }

    /**
     * Updates arrive on the main thread's looper until stopUpdatingLocation removes the same
     * callback.
     */
    private void startUpdatingLocation() {
        LocationRequest locationRequest = createLocationRequest();
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    private void stopUpdatingLocation() {
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Intervals are in milliseconds: a fix is requested about every 10 seconds at high accuracy,
     * and fixes are accepted as often as every 5 seconds.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    /**
     * The mock check runs first, so a mocked fix never exposes coordinates. A real fix at 51.5,
     * -0.12 sends "51.5|-0.12", and a null location sends a message without coordinates.
     */
    private void sendLocationToUnity(Location location) {
        String message = isMockLocation(location) ? "MOCKED" : location != null ? location.getLatitude() + "|" + location.getLongitude() : "";
        UnityPlayer.UnitySendMessage(unityObjectName, LOCATION_UPDATED_UNITY_METHOD, message);
    }

    /**
     * Formats the location the same way as sendLocationToUnity but targets the initialization
     * method, so Unity can tell the startup result apart from later updates.
     */
    private void sendInitializationResultToUnity(Location location) {
        String message = isMockLocation(location) ? "MOCKED" : location != null ? location.getLatitude() + "|" + location.getLongitude() : "";
        UnityPlayer.UnitySendMessage(unityObjectName, INITIALIZATION_RESULT_UNITY_METHOD, message);
    }

    private void sendErrorToUnity(String message) {
        UnityPlayer.UnitySendMessage(unityObjectName, ERROR_UNITY_METHOD, message);
    }
}
