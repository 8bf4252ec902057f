// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMapOptions
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps;

/**
 * How a map is drawn and kept. The stand-in map draws nothing, so the options are not kept and
 * change nothing.
 */
public final class GoogleMapOptions {

    public GoogleMapOptions liteMode(boolean enabled) {
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        return this;
    }

    public GoogleMapOptions mapType(int mapType) {
        return this;
    }

    public GoogleMapOptions useViewLifecycleInFragment(boolean useViewLifecycleInFragment) {
        return this;
    }
}
