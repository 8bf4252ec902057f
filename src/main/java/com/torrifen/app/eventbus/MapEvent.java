package com.torrifen.app.eventbus;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Posted when a banner's map is tapped: the payload is what the banner shows, which the handlers
 * open on the full map screen.
 */
public class MapEvent {

    private final Serializable payload;
    private final LatLng latLng;

    public MapEvent(Serializable payload, LatLng latLng) {
        this.payload = payload;
        this.latLng = latLng;
    }

    public Serializable getPayload() {
        return payload;
    }

    /**
     * Asks the land map to reload what it shows. Carries no data.
     */
    public static class Refresh {
    }
}
