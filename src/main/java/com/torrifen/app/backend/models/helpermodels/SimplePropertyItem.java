/*
 * Combines a property's details, venue and foursquare parts, with getters that never return null
 * because each falls back to a newly constructed object. Category, id and venue name are read
 * through those getters from the venue and foursquare parts.
 */
package com.torrifen.app.backend.models.helpermodels;

public class SimplePropertyItem extends BaseModel {
    private SimpleDetails details;
    private SimpleFoursquare foursquare;
    private SimpleVenue venue;

    public String getCategory() {
        return getVenue().getCategory();
    }

    public SimpleDetails getDetails() {
        if (details != null) {
            return details;
        }

        return new SimpleDetails();
    }

    public SimpleFoursquare getFoursquare() {
        if (foursquare != null) {
            return foursquare;
        }

        return new SimpleFoursquare();
    }

    /**
     * This ID is used as Foursquare ID.
     *
     * @return Foursquare ID of the property.
     */
    public String getId() {
        // Taken from the venue's getFsVenueId, because this class stores no id of its own.
        return getVenue().getFsVenueId();
    }

    public SimpleVenue getVenue() {
        if (venue != null) {
            return venue;
        }

        return new SimpleVenue();
    }

    public String getVenueName() {
        return getFoursquare().getName();
    }
}
