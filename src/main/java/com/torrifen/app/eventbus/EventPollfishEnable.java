package com.torrifen.app.eventbus;

/**
 * Tells the watch video screen whether a survey is available, so it shows or hides the offerwall
 * panel.
 */
public class EventPollfishEnable {

    private final boolean enable;

    public EventPollfishEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
