package com.torrifen.app.eventbus;

/**
 * Class that is invoked when the event is triggered for Updating Data
 */
public class EventUpdateData {


    /**
     * Carries no data; the event type itself is the signal.
     */
    public EventUpdateData() {

    }
}
