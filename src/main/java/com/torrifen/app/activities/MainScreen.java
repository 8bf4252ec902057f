package com.torrifen.app.activities;

/**
 * The screens of the main activity, one per navigation drawer entry. The constants follow the
 * ShowScreen ids, so ordinal() equals the SCREEN_ constant of the same screen (BUY_LAND is
 * SCREEN_BUYLANDO). ACTIVITY, LEADERBOARD, INVITE_FRIENDS and ABOUT are the drawer's extra rows,
 * which no ShowScreen id names. name() is what gets stored under PrefsKeys.SCREEN.
 */
public enum MainScreen {
    PORTFOLIO,
    DASHBOARD,
    BUY_PROPERTIES,
    BANK,
    ANNOUNCEMENTS,
    PROPERTY_OFFERS,
    BUY_LAND,
    MARKETPLACE,
    UPGRADES,
    ACTIVITY,
    LEADERBOARD,
    INVITE_FRIENDS,
    ABOUT
}
