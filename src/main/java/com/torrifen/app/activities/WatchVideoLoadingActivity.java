/*
 * Shows a loading screen that requests a rewarded video and a virtual-currency update, with itself
 * as the listener for both. When an ad is reported available, it launches the video held by the
 * manager and waits for the result. A finished view lowers the remaining-video count, never below
 * zero, and adds the reward coins to the stored balance. The currency callbacks only log, and the
 * manager is released when the activity is destroyed.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.fyber.ads.AdFormat;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.requesters.RequestError;
import com.torrifen.app.R;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.foo.bar.AdAvailabilityListener;
import com.torrifen.app.foo.bar.PrefsManager;
import com.torrifen.app.foo.bar.StringResourceHelper;
import com.torrifen.app.foo.bar.VirtualCurrencyCallback;
import com.torrifen.app.foo.bar.VirtualCurrencyResponse;

public class WatchVideoLoadingActivity extends AbstractLandlordActivity implements AdAvailabilityListener, VirtualCurrencyCallback {

    /**
     * Tags the video launch so onActivityResult can tell its result apart from other requests.
     */
    protected static final int REWARDED_VIDEO_REQUEST_CODE = 8796;

    @Override
    protected String getFeedbackName() {
        return "WatchVideoLoadingActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_watch_videos_loading);
        setTitle(StringResourceHelper.getString(R.string.watch_videos_title));
        Log.d("FYBER", "FYBER IS INITIALIZED" + fyberManager.isInitialized());
        fyberManager.requestVideo(this);
        fyberManager.requestVirtualCurrency(this);
    }

    @Override
    public void onAdAvailable(Intent intent) {
        // Launches only if the manager holds an intent; the intent passed to this callback is not
        // used.
        if(fyberManager.hasVideoIntent()) {
            startActivityForResult(fyberManager.getVideoIntent(), REWARDED_VIDEO_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared on every result, whatever its request or result code.
        fyberManager.clearVideoIntent();
        if (resultCode == RESULT_OK && requestCode == REWARDED_VIDEO_REQUEST_CODE) {
            String engagementResult = data.getStringExtra("ENGAGEMENT_STATUS");

            switch (engagementResult) {
                case "CLOSE_FINISHED":
                    // The event name carries the count from before the decrement.
                    honeytracksManager.trackEvent("Watched Video " + fyberManager.getRemainingVideos());
                    // For example, 3 remaining becomes 2, and at 0 the floor keeps it at 0 rather
                    // than -1.
                    int videosRemain = fyberManager.getRemainingVideos() - 1;
                    if (videosRemain < 0)
                        videosRemain = 0;
                    fyberManager.setRemainingVideos(videosRemain);
                    // With a stored balance of 100 and a reward of 10, the stored value becomes
                    // 110.
                    PrefsManager.putInt(PrefsKeys.PLAYER_COIN_BALANCE, PrefsManager.getInt(PrefsKeys.PLAYER_COIN_BALANCE) + fyberManager.getRewardCoins());
                    finish();
                    break;
                case "CLOSE_ABORTED":
                    // user closed the ad. no reward is due
                    break;
                case "ERROR":
                    // an error occurred while playing the ad
                    break;
            }

            // Any OK result for this request closes the screen, whatever engagement status it
            // carries.
            finish();

        }
    }

    @Override
    public void onAdNotAvailable(AdFormat adFormat) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, StringResourceHelper.getString(R.string.watch_videos_text1_not_available), 0).show();
    }

    @Override
    public void onError(VirtualCurrencyErrorResponse virtualCurrencyErrorResponse) {
        Log.d("DBG", "VCS error received - " + virtualCurrencyErrorResponse.a());
    }

    @Override
    public void onSuccess(VirtualCurrencyResponse virtualCurrencyResponse) {
        Log.d("DBG", "VCS coins received - " + virtualCurrencyResponse.getDeltaOfCoins());
    }

    @Override
    public void onRequestError(RequestError requestError) {
        Log.d("DBG", "error requesting vcs: " + requestError.a());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the requests made in onCreate.
        fyberManager.release();
    }
}
