// Stand-in for Google Play services' com.google.android.gms.maps.model.PolylineOptions
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * A line's drawing options. The game draws no lines; the GeoJSON styles of the maps utility
 * library make one for every feature they style.
 */
public final class PolylineOptions {
}
