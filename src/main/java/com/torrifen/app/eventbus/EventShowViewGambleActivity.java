package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.helpermodels.CoinsGambleItem;

/**
 * Each constructor sets viewId and at most one of content or coinsGambleItem; the other fields
 * stay null.
 */
public class EventShowViewGambleActivity {
    public static final int FAILE_VIEW = 0;
    public static final int GAINED_COINS_VIEW = 1;

    private int viewId; // Int value representing view type
    private String content; // String that represent the content that is transfered
    private CoinsGambleItem coinsGambleItem; // Object that represents values for coins gamble event

    /**
     * viewId is not checked against FAILE_VIEW or GAINED_COINS_VIEW.
     */
    public EventShowViewGambleActivity(int id) {
        this.viewId = id;
    }

    public EventShowViewGambleActivity(int id, String content) {
        this.viewId = id;
        this.content = content;
    }

    public EventShowViewGambleActivity(CoinsGambleItem item, int id) {
        this.viewId = id;
        this.coinsGambleItem = item;
    }

    public CoinsGambleItem getCoinsGambleItem() {
        return coinsGambleItem;
    }

    public String getContent() {
        return content;
    }

    public int getViewId() {
        return viewId;
    }
}
