/*
 * Holds rewarded-video state. initAds starts the IronSource SDK once per instance. The next prize
 * and time left live in fields, while both ad counts are read from and written to AppPreferences.
 * isInitialized becomes true only when SDK init does not throw and a player id is stored;
 * presenters check it before asking for status. setData records a status response and sets
 * isDataSet.
 */
package com.torrifen.app.managers;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.enums.PrefsKeys;

public class AdsManager {

    /**
     * getVideoAdsLeft reads preferences, not this field; setData also writes its count to
     * preferences.
     */
    private int videoAdsLeft;
    private int nextPrize;
    private int timeLeft;
    private boolean isInitialized = false;
    private boolean isDataSet = false;

    public AdsManager() {
        // Asks the application graph to inject this instance at construction.
        AppController.getInstance().graph().inject(this);
    }

    public int getNextPrize() {
        return nextPrize;
    }

    public int getPaperworkVideoAdsLeft() {
        return AppPreferences.getInt(PrefsKeys.PLAYER_PAPERWORK_VIDEO_ADS_LEFT);
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public int getVideoAdsLeft() {
        return AppPreferences.getInt(PrefsKeys.PLAYER_VIDEO_ADS_LEFT);
    }

    public void initAds(Activity activity) {
        // The early return happens only after a successful init. While isInitialized is false,
        // each call runs IronSource.init again.
        if (isInitialized) {
            return;
        }

        try {
            IronSource.init(activity, activity.getString(R.string.ironsource_app), IronSource.AD_UNIT.REWARDED_VIDEO);
            String playerId = AppPreferences.getString(PrefsKeys.PLAYER_ID);
            // A missing or empty player id leaves the manager uninitialized even when the SDK call
            // succeeded; for example, "" gives false.
            isInitialized = playerId != null && playerId.length() > 0;
        } catch (IllegalArgumentException e) {
            isInitialized = false;
        }
    }

    public boolean isDataSet() {
        return isDataSet;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * The count goes to both the field and preferences. Time left and next prize stay in memory
     * only, so a new instance starts them at 0.
     */
    public void setData(int videoAdsLeft, int timeLeft, int nextPrize) {
        this.videoAdsLeft = videoAdsLeft;
        setVideoAdsLeft(videoAdsLeft);
        this.timeLeft = timeLeft;
        this.nextPrize = nextPrize;
        isDataSet = true;
    }

    /**
     * Unlike setData, this leaves isDataSet unchanged.
     */
    public void setNextPrize(int i) {
        this.nextPrize = i;
    }

    public void setPaperworkVideoAdsLeft(int paperworkVideoAdsLeft) {
        AppPreferences.putInt(PrefsKeys.PLAYER_PAPERWORK_VIDEO_ADS_LEFT, paperworkVideoAdsLeft);
    }

    public void setVideoAdsLeft(int videoAdsLeft) {
        AppPreferences.putInt(PrefsKeys.PLAYER_VIDEO_ADS_LEFT, videoAdsLeft);
    }

    public void showNotAvailable(Context c) {
        Toast.makeText(c, c.getString(R.string.watch_videos_text1_not_available), Toast.LENGTH_SHORT).show();
    }

}
