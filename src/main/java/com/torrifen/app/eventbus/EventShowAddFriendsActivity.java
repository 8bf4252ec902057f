package com.torrifen.app.eventbus;

/**
 * Asks the leader board to open the add friends screen. Carries no data.
 */
public class EventShowAddFriendsActivity {
}
