/*
 * Shares one stream of device location fixes among many subscribers while at most one update
 * request is active on the fused location client. location() wraps a BehaviorSubject, so a new
 * subscriber first receives the latest fix. The first subscription starts updates and disposing
 * the last one stops them, tracked in numberOfSubscribers. Each non-null fix is also saved to
 * preferences as text. Static helpers check and request fine-location permission, and a separate
 * PublishSubject relays results passed to setPermissionGranted.
 */
package com.torrifen.app.managers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.enums.PrefsKeys;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LocationManager {

    private static final String TAG = "LocationManager";
    private final FusedLocationProviderClient locationClient;
    /**
     * A PublishSubject does not replay, so subscribers see only results emitted after they
     * subscribe.
     */
    private final PublishSubject<Boolean> permissionSubject;
    /**
     * A BehaviorSubject replays the latest location to late subscribers.
     */
    private final Subject<Location> subject;
    /**
     * Counts live subscriptions across every observable returned by location(). It is atomic so
     * concurrent subscribe and dispose calls lose no counts.
     */
    private final AtomicInteger numberOfSubscribers;
    private final LocationCallback locationCallback;

    @Inject
    public LocationManager(@NonNull FusedLocationProviderClient locationClient) {
        permissionSubject = PublishSubject.create();
        subject = BehaviorSubject.create();
        numberOfSubscribers = new AtomicInteger(0);
        this.locationClient = locationClient;
        // The same callback instance is kept, so removeLocationUpdates can match the one passed to
        // requestLocationUpdates.
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                LocationManager.this.onLocationAvailability(locationAvailability);
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Stores the fix as "latitude,longitude" text, for example "12.5,-3.25". A null
                // location is passed on without being stored.
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    String value = String.valueOf(location.getLatitude()) + ","
                            + String.valueOf(location.getLongitude());
                    AppPreferences.putString(PrefsKeys.PLAYER_LOCATION, value);
                }
                LocationManager.this.onLocationResult(location);
            }
        };
    }

    private void onLocationAvailability(LocationAvailability locationAvailability) {
        Log.d(TAG, "onLocationAvailability() called with: " +
                "locationAvailability = [" + locationAvailability + "]");
    }

    final void onLocationDispose() {
        Log.d(TAG, "onLocationDispose() called");
        // Only the dispose that brings the count to 0 stops updates. With two subscribers, the
        // first dispose leaves 1 and returns; the second reaches 0 and removes the updates.
        if (numberOfSubscribers.decrementAndGet() != 0) {
            return;
        }
        Log.d(TAG, "onLocationDispose: removing location updates");
        locationClient.removeLocationUpdates(locationCallback);
    }

    private void onLocationResult(Location location) {
        Log.d(TAG, "onLocationResult() called with: location = [" + location + "]");
        // Null is filtered here because RxJava subjects reject null items.
        if (location == null) {
            Log.d(TAG, "onLocationResult: location == null");
            return;
        }
        subject.onNext(location);
    }

    final void onLocationSubscribe(Disposable disposable) {
        Log.d(TAG, "onLocationSubscribe() called with: " +
                "disposable = [" + disposable + "]" + Thread.currentThread().toString());
        // getAndIncrement returns the previous count, so only the subscriber that sees 0 starts
        // updates. Three subscribers see 0, 1 and 2, and only the first one requests updates.
        if (numberOfSubscribers.getAndIncrement() != 0) {
            return;
        }

        LocationRequest locationRequest = new LocationRequest();
        // Asks for a fix about every 300000 ms (5 minutes) and accepts faster ones down to 60000
        // ms (1 minute).
        locationRequest.setInterval(300000L);
        locationRequest.setFastestInterval(60000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        Log.d(TAG, "onLocationSubscribe: requesting location updates");
        // A null looper sends callbacks to the looper of the thread that subscribes.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    public static boolean permissionGranted(@NonNull Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the grant result at the index of the fine-location entry. It returns false if that
     * entry is absent or grantResults is too short. For example, permissions [COARSE, FINE] with
     * results [GRANTED, DENIED] give false.
     */
    public static boolean permissionGranted(@NonNull String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                return i >= 0 &&
                        i < grantResults.length &&
                        grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    public static void requestPermission(@NonNull Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        }, requestCode);
    }

    /**
     * Make sure location permission is given before subscribing to an observable
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public Observable<Location> location() {
        // Each call returns a new wrapper, but all wrappers share the subject and the counter.
        // Nothing here checks the permission; the annotation only marks the requirement.
        return subject.doOnSubscribe(LocationManager.this::onLocationSubscribe)
                .doOnDispose(LocationManager.this::onLocationDispose);
    }

    /**
     * Subscribe to this to listen for {@link Manifest.permission#ACCESS_FINE_LOCATION}
     * permission changes
     *
     * @return an observable
     */
    public Observable<Boolean> locationPermission() {
        return permissionSubject;
    }

    /**
     * Emits the location permission result to subscribers of {@link #locationPermission()}
     *
     * @param granted if permission granted or not
     */
    public void setPermissionGranted(boolean granted) {
        permissionSubject.onNext(granted);
    }
}
