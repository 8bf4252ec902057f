/*
 * Event naming a screen to show by one of the integer constants 0 to 8, with an optional tag
 * string. The tag stays null when the one-argument constructor is used and can be changed later
 * through setTag, while the screen id has no setter and is fixed once constructed.
 */
package com.torrifen.app.eventbus;

public class ShowScreen {
    public static final int SCREEN_PORTFOLIO = 0;
    public static final int SCREEN_DASHBOARD = 1;
    public static final int SCREEN_BUY_PROPERTIES = 2;
    public static final int SCREEN_BANK = 3;
    public static final int SCREEN_ANNOUNCEMENTS = 4;
    public static final int SCREEN_PROPERTY_OFFERS = 5;
    public static final int SCREEN_BUYLANDO = 6;
    public static final int SCREEN_MARKETPLACE = 7;
    public static final int SCREEN_UPGRADES = 8;

    private int screenId;
    private String tag;

    public ShowScreen(int screenId) {
        this.screenId = screenId;
    }

    public ShowScreen(int screenId, String tag) {
        this.screenId = screenId;
        this.tag = tag;
    }

    public int getScreenId() {
        return screenId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
