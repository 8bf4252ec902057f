package com.torrifen.app.eventbus;

/**
 * Asks for the promo image at url to be shown; posted only while the promo is running.
 */
public class FetchPromoImageEvent {

    private final String url;

    public FetchPromoImageEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
