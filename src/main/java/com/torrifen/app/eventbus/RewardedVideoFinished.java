/*
 * Wraps a venue ID string that is given at construction and has no setter.
 */
package com.torrifen.app.eventbus;

public class RewardedVideoFinished {

    String venueId;

    public RewardedVideoFinished(String venueId) {
        this.venueId = venueId;
    }

    public String getVenueId() {
        return venueId;
    }
}
