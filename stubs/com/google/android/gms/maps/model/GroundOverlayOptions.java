// Stand-in for Google Play services' com.google.android.gms.maps.model.GroundOverlayOptions
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * What GoogleMap.addGroundOverlay lays on the ground: an image centred on a point, so many metres
 * wide.
 */
public final class GroundOverlayOptions {

    private BitmapDescriptor image;
    private LatLng location;
    private float width;

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions position(LatLng location, float width) {
        this.location = location;
        this.width = width;
        return this;
    }
}
