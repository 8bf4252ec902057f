// Stand-in for Google Play services' com.google.android.gms.maps.MapsInitializer
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps;

import android.content.Context;

/**
 * The stand-in map needs no set-up: initialising always succeeds.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Returns 0, ConnectionResult.SUCCESS.
     */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
