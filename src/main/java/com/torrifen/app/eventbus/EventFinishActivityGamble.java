package com.torrifen.app.eventbus;

/**
 * Asks GambleActivity to finish once the player has seen the gamble result. Carries no data.
 */
public class EventFinishActivityGamble {
}
