package com.torrifen.app.eventbus;

/**
 * Asks the leader board to open another player's portfolio. friend is boxed and may be null when
 * the row carried no friend flag.
 */
public class SeeFriendsPortfolioEvent {

    private final String playerId;
    private final String playerName;
    private final Boolean friend;

    public SeeFriendsPortfolioEvent(String playerId, String playerName, Boolean friend) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.friend = friend;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public Boolean isFriend() {
        return friend;
    }
}
