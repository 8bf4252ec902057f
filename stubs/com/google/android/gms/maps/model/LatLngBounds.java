// Stand-in for Google Play services' com.google.android.gms.maps.model.LatLngBounds
// (play-services-maps; see GoogleMap).
package com.google.android.gms.maps.model;

/**
 * A latitude/longitude rectangle from its south-west to its north-east corner. A box whose west
 * longitude is greater than its east one crosses the 180th meridian.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(southwest.longitude, northeast.longitude, point.longitude);
    }

    /**
     * The middle of the box; across the 180th meridian the middle longitude is on that side.
     */
    public LatLng getCenter() {
        double west = southwest.longitude;
        double east = northeast.longitude <= west ? northeast.longitude + 360 : northeast.longitude;
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (west + east) / 2);
    }

    private static boolean containsLongitude(double west, double east, double longitude) {
        return west <= east ? west <= longitude && longitude <= east : longitude >= west || longitude <= east;
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    /**
     * The smallest box around the points included. A point outside the box so far widens it to
     * the east or to the west, whichever way is shorter.
     */
    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(west)) {
                west = longitude;
                east = longitude;
            } else if (!containsLongitude(west, east, longitude)) {
                double eastwards = ((longitude - east) % 360 + 360) % 360;
                double westwards = ((west - longitude) % 360 + 360) % 360;
                if (eastwards < westwards) {
                    east = longitude;
                } else {
                    west = longitude;
                }
            }
            return this;
        }

        /**
         * Throws IllegalStateException when no point was included.
         */
        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
