/*
 * Venue model with name, id, creation time, rating, location and stats. When the location or stats
 * field is null, its getter returns a new object instead, so callers can chain calls without null
 * checks.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.foo.bar.ap;

public class PortfolioFoursquare extends BaseModel {
    private long createdAt;
    private String id;
    private Location location;
    private String name;
    private float rating;
    private Stats stats;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return ap.a(id);
    }

    public Location getLocation() {
        if (location != null) {
            return location;
        }

        // The new Location is not stored, so each call makes another and changes to it are lost.
        return new Location();
    }

    public String getName() {
        return ap.a(name);
    }

    public float getRating() {
        return rating;
    }

    public Stats getStats() {
        if (stats != null) {
            return stats;
        }

        return new Stats();
    }
}
