package com.torrifen.app.eventbus;

/**
 * Class that is invoked when the event is triggered for Scroll Motion
 */
public class ScrollMotionEvent {
    /**
     * Carries no data; the event type itself is the signal.
     */
    public ScrollMotionEvent(){
    }
}
