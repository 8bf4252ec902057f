/*
 * Describes a listing's end timing, seller, reserve price, shares and creation date. Only endDate
 * and endsInMs have getters and Builder setters. The other fields are read only by toString, so
 * they stay null or 0 unless filled by other means.
 */
package com.torrifen.app.backend.models.helpermodels;

public class MarketPlaceResponse {
    private String fsVenueId;
    private long endDate;
    private long endsInMs;
    private String sellerPlayerId;
    private String id;
    private long reservePrice;
    private long shares;
    private long createdDate;

    public final long getEndDate() {
        return endDate;
    }

    public final long getEndsInMs() {
        return endsInMs;
    }

    @Override
    public String toString() {
        // Prints all eight fields, with the string fields wrapped in single quotes.
        return "MarketPlaceResponse{" +
                "fsVenueId='" + fsVenueId + '\'' +
                ", endDate=" + endDate +
                ", endsInMs=" + endsInMs +
                ", sellerPlayerId='" + sellerPlayerId + '\'' +
                ", id='" + id + '\'' +
                ", reservePrice=" + reservePrice +
                ", shares=" + shares +
                ", createdDate=" + createdDate +
                '}';
    }

    /**
     * Writes straight into the one MarketPlaceResponse created in its constructor. build returns
     * that same instance, so setter calls made after build still change the returned object, and a
     * second build call yields the same object.
     */
    public static class Builder {
        private final MarketPlaceResponse response;

        public Builder() {
            response = new MarketPlaceResponse();
        }

        public MarketPlaceResponse build() {
            return response;
        }

        public Builder setEndDate(long endDate) {
            response.endDate = endDate;
            return this;
        }

        /**
         * Writes the endsInMs field even though the method name drops the s.
         */
        public Builder setEndInMs(long endInMs) {
            response.endsInMs = endInMs;
            return this;
        }

    }
}
