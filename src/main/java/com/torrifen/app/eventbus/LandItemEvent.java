package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.helpermodels.LandItem;

/**
 * Class that is triggered when it is fired LandItemEvent event type
 */
public class LandItemEvent {
    /**
     * Public and mutable, so any holder of the event can replace it.
     */
    public LandItem item; // the event is triggered with LandItem object

    public LandItemEvent(LandItem item) {
        this.item = item;
    }

}
