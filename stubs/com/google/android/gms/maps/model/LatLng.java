// Stand-in for Google Play services' com.google.android.gms.maps.model.LatLng (play-services-maps
// draws through the Play services app, which is not on the device here; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * A point on the earth in degrees. The latitude is kept within -90..90 and the longitude is
 * wrapped into -180..180 (180 itself becomes -180), so equal places compare equal.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = -180 <= longitude && longitude < 180 ? longitude : ((longitude + 180) % 360 + 360) % 360 - 180;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(latitude) + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
