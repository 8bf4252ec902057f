package com.torrifen.app.eventbus;

/**
 * Class that represents the event that is triggered for portfolio search
 */
public class EventPortfolioSearch {
    /**
     * Mutable, so the value read reflects any earlier setShowPortfolio call.
     */
    private boolean showPortfolio;

    public EventPortfolioSearch(boolean showPortfolio) {
        this.showPortfolio = showPortfolio;
    }

    public boolean isShowPortfolio() {
        return showPortfolio;
    }

    public void setShowPortfolio(boolean showPortfolio) {
        this.showPortfolio = showPortfolio;
    }
}
