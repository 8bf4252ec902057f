package com.torrifen.app.eventbus;

/**
 * Posted after a marketplace bid was accepted and its dialog dismissed. Carries no data.
 */
public class BidMadeEvent {
}
