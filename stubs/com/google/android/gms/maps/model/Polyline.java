// Stand-in for Google Play services' com.google.android.gms.maps.model.Polyline
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * A line on the map. The game draws none; the maps utility library tells the objects of a layer
 * apart by this type when it takes them off the map.
 */
public final class Polyline {
}
