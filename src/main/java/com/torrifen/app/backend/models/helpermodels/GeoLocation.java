package com.torrifen.app.backend.models.helpermodels;

/**
 * Venue position; both read 0 when absent.
 */
public class GeoLocation extends BaseModel {

    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * The float overloads widen to double and keep the float's rounding; BannerView passes floats
     * for some banners and doubles for others.
     */
    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }
}
