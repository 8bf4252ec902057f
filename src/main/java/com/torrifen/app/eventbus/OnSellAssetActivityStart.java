package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.helpermodels.PropertyItem;

/**
 * Asks the property details screen to open the sell screen for the item.
 */
public class OnSellAssetActivityStart {

    private final PropertyItem item;

    public OnSellAssetActivityStart(PropertyItem item) {
        this.item = item;
    }

    public PropertyItem getItem() {
        return item;
    }
}
