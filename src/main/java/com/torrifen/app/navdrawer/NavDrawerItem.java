/*
 * Holds the state of one navigation drawer row for the item views that bind it. The screen, title,
 * icon resource, extra and special-offer flags are fixed at construction. The indicator and promo
 * fields are set afterwards. In the views, isPromo switches on the orange countdown layout,
 * promoValidTill is handed to the timer, and calculateTimer is passed to the timer alongside it.
 */
package com.torrifen.app.navdrawer;

import androidx.annotation.NonNull;

import com.torrifen.app.activities.MainScreen;

public class NavDrawerItem {

    @NonNull
    private final MainScreen screen;
    private final String title;
    private final int iconRes;
    private final boolean extra;
    private final boolean isSpecialOffer;
    private int indicatorCount;
    private boolean showIndicator;

    private boolean isPromo;
    /**
     * Defaults to 0; the views pass it unchanged to TimerTextView.setTimeInMilisecond.
     */
    private long promoValidTill;

    public boolean isCalculateTimer() {
        return calculateTimer;
    }

    public void setCalculateTimer(boolean calculateTimer) {
        this.calculateTimer = calculateTimer;
    }

    /**
     * Defaults to false. NavDrawerItemView passes it as the second argument of setTimeInMilisecond
     * when it starts a promo countdown.
     */
    private boolean calculateTimer;

    public NavDrawerItem(@NonNull MainScreen screen, String title,int iconRes){
        this(screen,title,iconRes,false);
    }

    public NavDrawerItem(@NonNull MainScreen screen, String title,int iconRes,boolean extra){
        // isSpecialOffer is always false on this path; the caller's flag becomes extra.
        this(screen,title,iconRes,false,extra);
    }

    public NavDrawerItem(@NonNull MainScreen screen, String title,int iconRes,boolean isSpecialOffer, boolean extra){
        this.screen = screen;
        this.title = title;
        this.iconRes = iconRes;
        this.isSpecialOffer = isSpecialOffer;
        this.extra = extra;
    }

    public NavDrawerItem(@NonNull MainScreen screen, String title,boolean isSpecialOffer){
        // Leaves the icon resource at 0 and extra false.
        this(screen,title,0,isSpecialOffer,false);
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIndicatorCount() {
        return indicatorCount;
    }

    public long getPromoValidTill() {
        return promoValidTill;
    }

    @NonNull
    public MainScreen getScreen() {
        return screen;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExtra() {
        return extra;
    }

    public boolean isPromo() {
        return isPromo;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public boolean isSpecialOffer() {
        return isSpecialOffer;
    }

    public void setIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setPromo(boolean promo) {
        isPromo = promo;
    }

    public void setPromoValidTill(long promoValidTill) {
        this.promoValidTill = promoValidTill;
    }

}
