package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

/**
 * A GeoJSON point, parsed from a king's centroid string. The coordinates are in GeoJSON order,
 * [longitude, latitude], so index 0 is the longitude.
 */
public class GeoPoint {

    private List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }
}
