package com.torrifen.app.backend.models.helpermodels;

import java.io.Serializable;

/**
 * A land owner's avatar. id is the owner's player id, which BuylandPresenter matches against
 * Tile.getOwner. Serializable because tiles and results carrying it are.
 */
public class Avatar implements Serializable {

    private String id;
    private String name;
    /**
     * May be null; BuylandView then shows no picture.
     */
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
