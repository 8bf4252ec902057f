/*
 * Read-only holder for an upgrade's price, category, venue name and venue id, whose string getters
 * pass each value through Utilities.safe before returning it.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

/**
 * Declares no setters, so its values come only through BaseModel or whatever fills its fields.
 */
public class UpgradeDetailsItem extends BaseModel {
    private long price;

    private String category;

    private String venueName;

    private String fsVenueId;

    public String getCategory() {
        return Utilities.safe(category);
    }

    public String getFsVenueId() {
        return Utilities.safe(fsVenueId);
    }

    public long getPrice() {
        return price;
    }

    public String getVenueName() {
        return Utilities.safe(venueName);
    }
}
