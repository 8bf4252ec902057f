/*
 * Serializable pair of VenueMetadata objects, one for a category and one for a venue, with plain
 * getters and setters, an empty constructor and an all-args constructor.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.io.Serializable;

public class Metadata implements Serializable {
    /**
     * The field names match the type name VenueMetadata. Where a value is expected, the name
     * resolves to the field, which is why the setters can assign to it without this.
     */
    private VenueMetadata VenueCategoryMetadata;
    private VenueMetadata VenueMetadata;

    public Metadata() {
    }

    public Metadata(VenueMetadata venueCategoryMetadata, VenueMetadata venueMetadata) {
        this.VenueCategoryMetadata = venueCategoryMetadata;
        this.VenueMetadata = venueMetadata;
    }

    public VenueMetadata getVenueCategoryMetadata() {
        return VenueCategoryMetadata;
    }

    public void setVenueCategoryMetadata(VenueMetadata venueCategoryMetadata) {
        VenueCategoryMetadata = venueCategoryMetadata;
    }

    public VenueMetadata getVenueMetadata() {
        return VenueMetadata;
    }

    public void setVenueMetadata(VenueMetadata venueMetadata) {
        VenueMetadata = venueMetadata;
    }
}
