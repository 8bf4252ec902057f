/*
 * Lists the upgrades available for a venue.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

import java.util.ArrayList;
import java.util.List;

public class AssetsUpgrade {
    private String fsVenueId;
    private List<Upgrade> available;

    /**
     * Upgrade is a non-static inner class, so each instance is tied to an enclosing AssetsUpgrade.
     */
    public class Upgrade {
        private String upgradeId;
        private long price;

        public long getPrice() {
            return price;
        }

        public String getUpgradeId() {
            if (Utilities.isEmpty(upgradeId)) {
                upgradeId = " - ";
            }
            return upgradeId;
        }
    }

    public List<Upgrade> getAvailable() {
        // The empty list is stored in the field, so items a caller adds to the returned list
        // persist.
        if (available == null) {
            available = new ArrayList<>();
        }
        return available;
    }

    public String getFsVenueId() {
        if (Utilities.isEmpty(fsVenueId)) {
            fsVenueId = " - ";
        }
        return fsVenueId;
    }
}
