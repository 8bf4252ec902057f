package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.helpermodels.Tile;

/**
 * Class that is invoked when the event is triggered to refresh portfolio details
 */
public class RefreshPortfolioEvent {
    private Tile tile; // Object that is send when the event is triggered
    private boolean bought;

    /**
     * Leaves tile null and bought false, and readers see exactly that pair.
     */
    public RefreshPortfolioEvent() {

    }

    public RefreshPortfolioEvent(Tile tile, boolean bought) {
        this.tile = tile;
        this.bought = bought;
    }

    public Tile getTile() {
        return tile;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public void setTile(Tile tile) {
        this.tile = tile;
    }
}
