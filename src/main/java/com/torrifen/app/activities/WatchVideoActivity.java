/*
 * Runs a rewarded-video screen: it polls IronSource until a video can be shown, plays it when
 * either watch button is tapped, and posts a reward claim to the backend when the SDK reports the
 * reward. The claim uses a token fetched earlier. On each resume the screen attaches the reward
 * listener and, after a short delay, fetches a fresh token and remaining-ad count, which decide
 * how the layout and button look. The button stays disabled until a video is available and the
 * view reports itself available. Pollfish is set up and hidden, and a received survey is announced
 * on the EventBus.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AdsRewardModel;
import com.torrifen.app.backend.models.helpermodels.AdsTokenModel;
import com.torrifen.app.backend.models.requests.AdsRewardBody;
import com.torrifen.app.backend.retrofit.apis.AdsApi;
import com.torrifen.app.customviews.ButtonCardSpecialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventPollfishEnable;
import com.torrifen.app.eventbus.LgoEvent;
import com.torrifen.app.mainviews.WatchVideoView;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.main.PollFish;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WatchVideoActivity extends BaseActivity implements PollfishReceivedSurveyListener {
    private static final String TAG = "WatchVideoActivity";
    @InjectView(R.id.watchVideoView)
    WatchVideoView view;
    @InjectView(R.id.watch_video_btn)
    ButtonCardSpecialView watchViewView;
    public static final String intentExtra = "requestServer";
    private Disposable disposable;

    private double rewardForThisVideo = 2d;

    private AdsApi api;
    private int adsCounter;
    private boolean loaded;
    private FirebaseAnalytics mFirebaseAnalytics;
    private final Handler videoCheckHandler = new Handler();
    private RewardedVideoListener rewardedVideoListener;

    /**
     * Shared action for both buttons: plays the "freeCoins" placement when a video is ready,
     * otherwise shows a short not-available message.
     */
    private void buttonWatchVideoClicked() {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo("freeCoins");
        } else {
            Toast.makeText(WatchVideoActivity.this, R.string.watch_videos_text1_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.watch_video_btn)
    public void clicked(View view) {
        buttonWatchVideoClicked();
    }

    @OnClick(R.id.watch_video_btn_button)
    public void clickedButton(View view) {
        buttonWatchVideoClicked();
    }

    private boolean checkVideoAvailability() {
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * Disables the button, then checks again every 2000 ms until IronSource has a video. Once it
     * does, the button is enabled only if the view's isAvailable flag is set.
     */
    private void checkVideos() {
        // Initially disable the button until the video is available
        view.setButtonEnabled(false);
        if (!checkVideoAvailability()) {
            // Each pending retry is posted on videoCheckHandler so that onDestroy can cancel the
            // loop.
            videoCheckHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkVideos();
                }
            }, 2000);
        } else {
            if (view.isAvailable) {
                view.setButtonEnabled(true);
            }
        }
    }


    /**
     * Sends the lower-cased coin currency name with the token that getToken stored, so it relies
     * on a token fetch having completed first.
     */
    private void claimAdReward() {
        try {
            api.claimAdReward(new AdsRewardBody(getString(R.string.coins_not_translatable).toLowerCase(), null), AppPreferences.getString(PrefsKeys.ADS_SEC_TOKEN) , new Callback<AdsRewardModel>() {
                @Override
                public void success(AdsRewardModel adsRewardModel, Response response) {
                    Toast.makeText(WatchVideoActivity.this, getString(R.string.splendid), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });

        } catch (NullPointerException npe) {
            // A NullPointerException raised while building or sending the request is shown as a
            // generic error message.
            Toast.makeText(this, getString(R.string.alert_message_error_unexpected), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String getFeedbackName() {
        return TAG;
    }

    @Override
    public int layout() {
        return R.layout.activity_watch_videos;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Utilities.getString(R.string.watch_videos_title));
        // Injection must run before any use of view or watchViewView below, since both fields are
        // filled in here.
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy; without this registration onEvent never
        // receives LgoEvent.
        EventBus.getDefault().register(this);

        // Initially disable the button until the video is available
        view.setButtonEnabled(false);
        initPollfish();
        checkVideos();

        // The listener is only built here. It is attached to IronSource in onResume, which runs
        // after onCreate, so it is set by then.
        rewardedVideoListener = new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {

            }

            /**
             * Claims the coin reward once the user has completed the video.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                claimAdReward();
            }

            @Override
            public void onRewardedVideoAdEnded() {

            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

            }
        };

    }

    /**
     * Creates the API client once and reuses it, but requests a new token on every call, so each
     * resume refreshes the token and the remaining-ad count.
     */
    private void initApi() {
        if (api == null) {
            api = new AdsApi();
        }
        getToken();
    }

    private void getToken() {
        api.getAdTokenForCoins(new Callback<BaseResponse<AdsTokenModel>>() {
            @Override
            public void success(BaseResponse<AdsTokenModel> adsTokenModelBaseResponse, Response response) {
                // Stores the token for claimAdReward and the number of ads left under their
                // preference keys.
                AppPreferences.putString(PrefsKeys.ADS_SEC_TOKEN, adsTokenModelBaseResponse.getResponse().getToken());
                AppPreferences.putInt(PrefsKeys.ADS_COUNTER, adsTokenModelBaseResponse.getResponse().getVideoAdsLeft());
                // Example: with 3 videos left, updateLayout gets true. With 0 it gets false, and
                // the check below also disables the button.
                view.updateLayout(adsTokenModelBaseResponse.getResponse().getVideoAdsLeft() > 0);

                if (adsTokenModelBaseResponse.getResponse().getVideoAdsLeft() <= 0) {
                    view.setButtonEnabled(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or server failures show up only as a toast with the Retrofit error
                // message.
                Toast.makeText(WatchVideoActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initPollfish() {

        // Configures Pollfish in custom, release, reward and offer-wall modes, tags requests with
        // the stored player id, then hides it at once.
        PollFish.initWith(this, new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")
                .customMode(true)
                .releaseMode(true)
                .rewardMode(true)
                .offerWallMode(true)
                .requestUUID(AppPreferences.getString(PrefsKeys.PLAYER_ID)).build());
        PollFish.hide();

    }

    @Override
    public void onDestroy() {
        if (disposable != null) disposable.dispose();
        // Drops any pending availability check so the polling loop stops with the activity.
        videoCheckHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(LgoEvent e) {
        // Opens a fixed external link in whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://bit.ly/LGO_GP1")));
    }

    @Override
    protected String toolbarTitle() {
        // Comes from the launching intent's "title" extra and is null when the caller did not set
        // it.
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onPause() {
        super.onPause();
        // IronSource needs pause and resume forwarded from the activity lifecycle.
        IronSource.onPause(this);
    }

    @Override
    public void onPollfishSurveyReceived(SurveyInfo arg0) {
        // Posts an enable event so EventBus subscribers can react to an available survey.
        EventBus.getDefault().post(new EventPollfishEnable(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // Attached again on every resume so that reward callbacks reach this activity.
        IronSource.setRewardedVideoListener(rewardedVideoListener);

        // The token fetch runs 200 ms after resume, posted on a new Handler.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initApi();
            }
        }, 200L);
    }

}
