/*
 * Stores a latitude and longitude inside a nested Location object and exposes them through flat
 * getters and setters.
 */
package com.torrifen.app.backend.models.requests;

import com.torrifen.app.backend.models.helpermodels.BaseModel;

public class AssetsNearby extends BaseModel {

    /**
     * Created eagerly, so the no-arg constructor yields 0,0 and the setters never meet a null
     * location.
     */
    private Location location = new Location();

    public AssetsNearby() {
    }

    public AssetsNearby(float lat, float lon) {
        location.lat = lat;
        location.lon = lon;
    }

    public float getLat() {
        return location.lat;
    }

    public float getLon() {
        return location.lon;
    }

    public void setLat(float lat) {
        location.lat = lat;
    }

    public void setLon(float lon) {
        location.lon = lon;
    }

    class Location {
        private float lat;
        private float lon;
    }

}
