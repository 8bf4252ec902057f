package com.torrifen.app.backend.models.helpermodels;

import java.io.Serializable;

/**
 * A king's local boost at one point on the map. BuylandView marks only boosts above 1.
 * Serializable because King is.
 */
public class Boost implements Serializable {

    private int boost;
    private double lat;
    private double lon;

    public int getBoost() {
        return boost;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
