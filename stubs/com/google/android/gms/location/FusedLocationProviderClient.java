// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient
// (play-services-location). The served client hands every call to the Play services app, which
// is not on the device here: under Robolectric each call fails with "API: LocationServices.API is
// not available on this device" (SERVICE_INVALID), so no location ever arrives.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Location updates from the system's own location service (android.location.LocationManager),
 * which is what a fused provider combines: every enabled provider but the passive one is asked for
 * updates, and each fix reaches the callback as a one-location LocationResult. Only the members
 * the game calls: the constructors (directly, and through LocationServices), requesting and
 * removing updates, and the last known location. The caller holds the location permission, as
 * with the real client.
 */
public class FusedLocationProviderClient {

    private final android.location.LocationManager system;

    /**
     * The system listener that serves each callback, so removeLocationUpdates can find it.
     */
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(@NonNull Context context) {
        system = (android.location.LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public FusedLocationProviderClient(@NonNull Activity activity) {
        this((Context) activity);
    }

    /**
     * Starts updates at the request's interval and smallest displacement. A callback asked for
     * again replaces its earlier request. A null looper means the calling thread's looper.
     */
    @SuppressWarnings("MissingPermission")
    public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        Looper target = looper != null ? looper : Looper.myLooper();
        for (String provider : system.getProviders(true)) {
            if (!android.location.LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                system.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), listener, target);
            }
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(@NonNull LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            system.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /**
     * The newest fix any provider knows, or null when there is none.
     */
    @SuppressWarnings("MissingPermission")
    public Task<Location> getLastLocation() {
        Location last = null;
        for (String provider : system.getProviders(true)) {
            Location location = system.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return Tasks.forResult(last);
    }
}
