/*
 * Shows a progress screen while an IronSource rewarded video plays for a venue, then claims the
 * reward from the backend. onCreate reads the venue id and placement, and initApi asks AdsApi for
 * an ad token when a video is available. That token and the remaining ad count are saved to
 * preferences, and then the video is shown. When IronSource reports the reward, claimAdReward
 * sends the venue and saved token to the backend and closes the screen on either result. Each
 * destroy posts RewardedVideoFinished for the venue after a short delay. Any touch closes the
 * screen early.
 */
package com.torrifen.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AdsRewardModel;
import com.torrifen.app.backend.models.helpermodels.AdsTokenModel;
import com.torrifen.app.backend.models.requests.AdsRewardBody;
import com.torrifen.app.backend.retrofit.apis.AdsApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventPortfolioSearch;
import com.torrifen.app.eventbus.RewardedVideoFinished;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoLoadActivity extends AbstractLandlordActivity {


    public static final String venueIdArg = "venueId";
    public static final String placementArg = "placement";
    /**
     * This placement name is used when the intent carries no placement extra.
     */
    public static final String defaultPlacement = "default";

    private String venueId;
    private String placementStr;
    private FirebaseAnalytics mFirebaseAnalytics;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    private Disposable disposable;
    private boolean loaded;
    private AdsApi api;

    /**
     * Returns null when venueId is null or empty, so callers must check before starting it. The
     * placement extra is added only when it is given.
     */
    public static final Intent getIntent(Context context, String venueId, String placement) {

        if (venueId == null || venueId.length() == 0)
            return null;

        Intent i = new Intent(context, VideoLoadActivity.class);
        i.putExtra(venueIdArg, venueId);
        if (placement != null) {
            i.putExtra(placementArg, placement);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }


    /**
     * The token comes from preferences, where getToken stored it. Both callbacks call finish, so
     * the screen closes whether or not the claim succeeds, and only success shows the toast.
     */
    private void claimAdReward() {
        AdsRewardBody body = new AdsRewardBody(getString(R.string.paperworkReduction), venueId);
        api.claimAdReward(body, AppPreferences.getString(PrefsKeys.ADS_SEC_TOKEN), new Callback<AdsRewardModel>() {
            @Override
            public void failure(RetrofitError error) {
                finish();
            }

            @Override
            public void success(AdsRewardModel model, Response response) {
                Toast.makeText(VideoLoadActivity.this, getString(R.string.splendid), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Any touch closes the screen.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {

        // finish runs first and the event is still dispatched normally, so a touch also reaches
        // the views beneath it.
        finish();

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected String getFeedbackName() {
        return "WatchVideoActivity";
    }

    public int layout() {
        return R.layout.activity_video_load;
    }

    /**
     * The API object is created once and reused. When no video is available, only a toast is
     * shown, the progress screen stays open until touched, and no token is requested.
     */
    private void initApi() {
        if (api == null) {
            api = new AdsApi();
        }
        if (IronSource.isRewardedVideoAvailable()) {
            getToken();
        } else {
            Toast.makeText(this, R.string.watch_videos_text1_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        Log.e("", "onStartReward: ");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // This is null when the activity is started without the extra, because getIntent's guard
        // is the only place that checks the venue id.
        venueId = getIntent().getStringExtra(VideoLoadActivity.venueIdArg);
        placementStr = getIntent().getStringExtra(VideoLoadActivity.placementArg);

        if (placementStr == null) {
            placementStr = defaultPlacement;
        }

        // The layout must be set before ButterKnife.inject, or progressBar cannot be found.
        setContentView(layout());

        // The token callback is delivered later on the main thread, after onCreate has returned.
        // The reward listener set below is therefore in place before showRewardedVideo can run.
        initApi();
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);

        AppPreferences.getString(PrefsKeys.PLAYER_ID);

        // This listener replaces any listener set earlier on IronSource. Only the reward callback
        // acts; the others ignore their events.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            /**
             * Invoked when there is a change in the ad availability status.
             *
             * @param available - value will change to true when rewarded videos are *available.*
             *                  You can then show the video by calling showRewardedVideo().
             *                  Value will change to false when no videos are available.
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {

            }

            /**
             * Invoked when the video ad starts playing.
             */
            @Override
            public void onRewardedVideoAdStarted() {

            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {

            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             *
             * @param placement - the Placement object which contains the reward data
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // The reward is claimed only after IronSource reports that the video was
                // completed, not when it is opened or ends.
                claimAdReward();
            }

            /**
             * Invoked when RewardedVideo call to show a rewarded video has failed
             * IronSourceError contains the reason for the failure.
             */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });
        // The progress bar stays visible until the screen closes.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // This undoes the registration made in onCreate. The finish event is sent after the base
        // teardown.
        if (disposable != null) disposable.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        sendFinishEvent();
    }

    private void sendFinishEvent() {

        // The Handler posts to the main thread's looper, so subscribers receive the event 200 ms
        // later, after this destroy has completed. venueId is read from the field when the
        // runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RewardedVideoFinished(venueId));
            }
        }, 200l);

    }


    private void getToken() {

        api.getAdTokenForPaperwork(venueId, new Callback<BaseResponse<AdsTokenModel>>() {
            @Override
            public void failure(RetrofitError error) {
                // The finish event is posted here but the screen stays open. Another event follows
                // on destroy, so subscribers may receive two.
                Toast.makeText(VideoLoadActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                sendFinishEvent();
            }

            @Override
            public void success(BaseResponse<AdsTokenModel> model, Response response) {

                // The token is saved for claimAdReward, and the counter records how many video ads
                // the backend says are left.
                AppPreferences.putString(PrefsKeys.ADS_SEC_TOKEN, model.getResponse().getToken());
                AppPreferences.putInt(PrefsKeys.ADS_COUNTER, model.getResponse().getVideoAdsLeft());

                // Availability is checked again because it can change while the token request is
                // in flight.
                if (IronSource.isRewardedVideoAvailable()) {
                    // A fixed placement name is passed here.
                    IronSource.showRewardedVideo("lawyersCooldown");
                } else {
                    Toast.makeText(VideoLoadActivity.this, getString(R.string.watch_videos_text1_not_available), Toast.LENGTH_SHORT).show();
                    sendFinishEvent();
                }

            }
        });

    }

    /**
     * Receives portfolio search events while registered on the bus and ignores them.
     */
    public void onEvent(EventPortfolioSearch search) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // IronSource is told about the pause after the base onPause, as the SDK requires for its
        // lifecycle tracking.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
