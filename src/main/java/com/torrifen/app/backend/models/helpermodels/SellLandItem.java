package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the land sell call; the status text is shown to the player as it is.
 */
public class SellLandItem {

    private String status;

    public String getStatus() {
        return status;
    }
}
