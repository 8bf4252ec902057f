package com.torrifen.app.eventbus;

/**
 * Class that is invoked when the event is triggered for Send Feedback
 */
public class EventSendFeedback {

    /**
     * Carries no data; the event type itself is the signal.
     */
    public EventSendFeedback(){

    }

}
