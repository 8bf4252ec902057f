package com.torrifen.app.eventbus;

/**
 * Asks the screen that is showing to finish. Carries no data; the event type itself is the signal.
 */
public class EventFinishActivity {
}
