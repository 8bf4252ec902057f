/*
 * Exercises WatchVideoActivity, opened with the intent that Routing.startWatchVideoActivity
 * builds, for a paid video, the survey offer's link, and a day's videos used up. Each test opens
 * the main screen as a guest, then the activity, and then advances the main looper so the
 * activity's delayed token request is sent. Results are read from coins(), the latest toast, the
 * activity's next started intent and the state of its views.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.RewardsTestSupport.answer;
import static com.torrifen.app.testing.RewardsTestSupport.coins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AdsRewardModel;
import com.torrifen.app.backend.models.requests.AdsRewardBody;
import com.torrifen.app.backend.retrofit.apis.AdsApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.misc.Routing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import retrofit.Callback;

/** Watching a rewarded video for coins (Routing.startWatchVideoActivity). */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {

    /** The screen asks the server for a video token 200 ms after it resumes. */
    private static WatchVideoActivity openWatchVideo(MainActivity main) {
        WatchVideoActivity watch = Robolectric.buildActivity(WatchVideoActivity.class,
                Routing.startWatchVideoActivity(main)).setup().visible().get();
        // Advancing the main looper 250 ms runs the request scheduled 200 ms after resume; without
        // this step the token would never be requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return watch;
    }

    @Test
    public void aWatchedVideoPaysItsCoinsThroughTheServer() {
        MainActivity main = mainScreenAsGuest();
        long before = coins();
        WatchVideoActivity watch = openWatchVideo(main);
        // The button is tapped only after the token has been stored in preferences.
        waitUntil("the video token", () -> !AppPreferences.getString(PrefsKeys.ADS_SEC_TOKEN).isEmpty());

        watch.findViewById(R.id.watch_video_btn).performClick();
        // The splendid toast confirms the reward, so the coin count is read only after it appears.
        waitUntil("the reward", () -> watch.getString(R.string.splendid).equals(ShadowToast.getTextOfLatestToast()));
        // One watched video pays 5 coins.
        assertEquals(before + 5, coins());
    }

    @Test
    public void aReadySurveyIsOfferedAndTheLinkOpensInTheBrowser() {
        MainActivity main = mainScreenAsGuest();
        WatchVideoActivity watch = openWatchVideo(main);
        View survey = watch.findViewById(R.id.offerwall_layout);
        // The survey block is shown asynchronously, so the test waits for it to become VISIBLE.
        waitUntil("the survey offer", () -> survey.getVisibility() == View.VISIBLE);

        watch.findViewById(R.id.lgo_button).performClick();
        // peekNextStartedActivity leaves the intent queued while polling, and
        // getNextStartedActivity then takes it.
        waitUntil("the link", () -> shadowOf(watch).peekNextStartedActivity() != null);
        Intent link = shadowOf(watch).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://bit.ly/LGO_GP1", link.getDataString());
    }

    @Test
    public void withTodaysVideosUsedUpTheScreenSaysNoneIsAvailable() {
        MainActivity main = mainScreenAsGuest();
        // Five videos are claimed directly through AdsApi before the screen opens, using up the
        // day's videos this test expects.
        AdsApi ads = new AdsApi();
        for (int i = 0; i < 5; i++) {
            // answer waits for the callback's result, and each claim uses the fresh token fetched
            // just before it.
            String token = answer("a video token", ads::getAdTokenForCoins).getResponse().getToken();
            answer("a video's coins", (Callback<AdsRewardModel> c) -> ads.claimAdReward(new AdsRewardBody("coins"), token, c));
        }
        WatchVideoActivity watch = openWatchVideo(main);
        TextView text = watch.findViewById(R.id.watch_video_text1);
        // The not-available text appears only once the screen's own request has been answered,
        // hence the wait.
        waitUntil("the screen to hear from the server",
                () -> watch.getString(R.string.watch_videos_text1_not_available).equals(text.getText().toString()));
        assertFalse(watch.findViewById(R.id.watch_video_btn).isEnabled());
    }
}
