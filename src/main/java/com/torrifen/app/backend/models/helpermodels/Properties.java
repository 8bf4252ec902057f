package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

/**
 * A player's portfolio: the properties the player holds shares in.
 */
public class Properties {

    private List<PropertyItem> properties;

    public List<PropertyItem> getProperties() {
        return properties;
    }
}
