/*
 * Holds the data for one navigation drawer row: the screen it stands for, its title and icon
 * resource, two flags fixed at construction, and an indicator count and visibility flag that can
 * be changed later. The shorter constructors all chain into the five-argument one and fill in
 * false for missing flags and 0 for a missing icon.
 */
package com.torrifen.app.navdrawer;

import androidx.annotation.NonNull;

import com.torrifen.app.activities.MainScreen;

public class NavDrawerDisabledItem {

    @NonNull
    private final MainScreen screen;
    private final String title;
    private final int iconRes;
    private final boolean extra;
    private final boolean isSpecialOffer;
    /**
     * Starts at 0 and stays there until setIndicatorCount is called.
     */
    private int indicatorCount;
    private boolean showIndicator;

    public NavDrawerDisabledItem(@NonNull MainScreen screen, String title,int iconRes){
        // Leaves both isSpecialOffer and extra false.
        this(screen,title,iconRes,false);
    }

    public NavDrawerDisabledItem(@NonNull MainScreen screen, String title,int iconRes,boolean extra){
        // The caller's flag goes into the last argument, so it sets extra while isSpecialOffer
        // stays false.
        this(screen,title,iconRes,false,extra);
    }

    public NavDrawerDisabledItem(@NonNull MainScreen screen, String title,int iconRes,boolean isSpecialOffer, boolean extra){
        this.screen = screen;
        this.title = title;
        this.iconRes = iconRes;
        this.isSpecialOffer = isSpecialOffer;
        this.extra = extra;
    }

    public NavDrawerDisabledItem(@NonNull MainScreen screen, String title,boolean isSpecialOffer){
        // Rows built this way get icon resource 0 and extra false.
        this(screen,title,0,isSpecialOffer,false);
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIndicatorCount() {
        return indicatorCount;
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


}
