// Stand-in for Google Play services' com.google.android.gms.maps.model.CameraPosition
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * Where the map's camera looks: the point at the centre of the map and the zoom, where zoom z
 * shows the whole world 256 * 2^z density-independent pixels wide.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }

    public static final class Builder {

        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
