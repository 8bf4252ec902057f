package com.torrifen.app.enums;

/**
 * The leader boards a player can be ranked on. getApi gives the path segment that
 * LeaderBoardService puts into competitors/{type}.
 */
public enum PlayersBoard {
    FRIENDS("friends"),
    LOCAL("local"),
    NATIONAL("national"),
    WORLD("world");

    private final String api;

    PlayersBoard(final String api) {
        this.api = api;
    }

    public String getApi() {
        return api;
    }
}
