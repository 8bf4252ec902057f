package com.torrifen.app.eventbus;

/**
 * Class that is invoked when the event is triggered for Location Update
 */
public class EventUpdateLocation {


    /**
     * Carries no data; the event type itself is the signal.
     */
    public EventUpdateLocation() {

    }
}
