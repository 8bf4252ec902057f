package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the owned properties count call.
 */
public class PortfolioCountHelper {

    private long ownedProperties;

    public long getOwnedProperties() {
        return ownedProperties;
    }
}
