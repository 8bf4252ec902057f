// Stand-in for the ironSource mediation SDK's com.ironsource.mediationsdk.IronSource (no registry serves the SDK).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

/**
 * Rewarded videos. This stand-in shows no ad: once init has asked for rewarded videos, one is
 * always available, and showing it runs through the listener's steps at once (opened, started,
 * ended, rewarded, closed). Like a real ad, the steps arrive later on the main thread, never
 * inside the call that asked for them, so the caller's code after showRewardedVideo runs first.
 */
public final class IronSource {

    /**
     * The kinds of ad that init can prepare.
     */
    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    /**
     * What every completed video earns, as no placements are set up on a server.
     */
    private static final String REWARD_NAME = "reward";
    private static final int REWARD_AMOUNT = 1;

    /**
     * The error code of a show with no video available.
     */
    private static final int ERROR_NO_VIDEO = 1;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String appKey;
    private static boolean rewardedVideoAvailable;
    private static RewardedVideoListener rewardedVideoListener;

    private IronSource() {
    }

    /**
     * Prepares the given ad units for this app. When rewarded videos are among them, one becomes
     * available and the listener set at that time is told so.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
        if (!rewardedVideoAvailable && Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            rewardedVideoAvailable = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (rewardedVideoListener != null) {
                        rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
                    }
                }
            });
        }
    }

    /**
     * Only one listener is told; a later one replaces the earlier.
     */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    /**
     * Plays the video for the named placement: the listener set now is told each step and then
     * earns the reward. Without an available video it is told that the show failed.
     */
    public static void showRewardedVideo(final String placementName) {
        final RewardedVideoListener listener = rewardedVideoListener;
        if (listener == null) {
            return;
        }
        if (!rewardedVideoAvailable) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardedVideoAdShowFailed(
                            new IronSourceError(ERROR_NO_VIDEO, "No rewarded video available"));
                }
            });
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoAdStarted();
                listener.onRewardedVideoAdEnded();
                listener.onRewardedVideoAdRewarded(new Placement(placementName, REWARD_NAME, REWARD_AMOUNT));
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    /**
     * The host activity was paused. Nothing plays here, so there is nothing to pause.
     */
    public static void onPause(Activity activity) {
    }

    /**
     * The host activity was resumed. Nothing plays here, so there is nothing to resume.
     */
    public static void onResume(Activity activity) {
    }

    public static String getAppKey() {
        return appKey;
    }
}
