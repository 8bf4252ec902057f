package com.torrifen.app.eventbus;

/**
 * Posted sticky when a player was added to or removed from the friends list. The handlers reload
 * the friends board and read neither field.
 */
public class FriendEvent {

    private final String playerId;
    private final boolean added;

    public FriendEvent(String playerId, boolean added) {
        this.playerId = playerId;
        this.added = added;
    }
}
