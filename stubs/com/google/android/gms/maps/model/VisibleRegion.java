// Stand-in for Google Play services' com.google.android.gms.maps.model.VisibleRegion
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * The part of the earth the map shows; the map is never tilted, so it is a box.
 */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
