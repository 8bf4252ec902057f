/*
 * Carries an earned amount that can be set only through Builder; fsVenueId has no accessor in this
 * class.
 */
package com.torrifen.app.backend.models.helpermodels;

public class MarketPlaceSoldResponse {
    private String fsVenueId;
    private long earned;

    public final long getEarned() {
        return earned;
    }

    /**
     * Each builder wraps one instance, so build always returns the same object that any later
     * setEarned call keeps changing.
     */
    public static class Builder {
        private final MarketPlaceSoldResponse response;

        public Builder() {
            response = new MarketPlaceSoldResponse();
        }

        public MarketPlaceSoldResponse build() {
            return response;
        }

        public Builder setEarned(long earned) {
            response.earned = earned;
            return this;
        }
    }
}
