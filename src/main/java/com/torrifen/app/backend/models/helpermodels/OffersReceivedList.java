package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

/**
 * Reply of the offers received call: the land offers made to the player.
 */
public class OffersReceivedList {

    private List<PropertyOfferItem> result;

    public List<PropertyOfferItem> getResult() {
        return result;
    }
}
