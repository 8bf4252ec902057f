package com.torrifen.app.eventbus;

/**
 * Asks the offer screen to close after a purchase. Carries no data.
 */
public class CloseOfferActivityEvent {
}
