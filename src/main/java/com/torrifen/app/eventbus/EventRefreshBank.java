package com.torrifen.app.eventbus;

/**
 * Asks the bank screen to refetch its prices. Carries no data.
 */
public class EventRefreshBank {
}
