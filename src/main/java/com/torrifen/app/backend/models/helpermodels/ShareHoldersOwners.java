/*
 * Holds a venue id string and a list of share-holder entries. The getters never return null or
 * empty values: an empty string becomes " - " and a missing list becomes a new ArrayList. The
 * replacement is written back to the field, so later reads and the caller's changes to the list
 * persist.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ShareHoldersOwners {

    private List<ShareHolderUser> owners;
    private String fsVenueId;

    public String getFsVenueId() {
        if (Utilities.isEmpty(fsVenueId))
            fsVenueId = " - ";
        return fsVenueId;
    }

    public List<ShareHolderUser> getOwners() {
        if (owners == null)
            owners = new ArrayList<>();
        return owners;
    }

    /**
     * This is a non-static inner class, so constructing it directly needs an enclosing
     * ShareHoldersOwners instance. Its string getters substitute and store " - " in the same way,
     * while shares has no fallback and defaults to 0.
     */
    public class ShareHolderUser {
        String playerId;
        String name;
        long shares;
        String photo;

        public String getName() {
            if (Utilities.isEmpty(name))
                name = " - ";
            return name;
        }

        public String getPhoto() {
            if (Utilities.isEmpty(photo))
                photo = " - ";
            return photo;
        }

        public String getPlayerId() {
            if (Utilities.isEmpty(playerId))
                playerId = " - ";
            return playerId;
        }

        public long getShares() {
            return shares;
        }
    }
}
