/*
 * Robolectric tests of the lawyers' waiting period after a player buys shares of a venue. Each
 * test starts with bought(), which sets up a player's main screen, picks a free nearby venue, buys
 * it and lands on the timer screen. The tests then wait the timer out on the main looper's virtual
 * clock, pay to finish at once, or watch rewarded videos. Afterwards they check the paperwork
 * seconds and the coin balance that the test server keeps for that player and venue. bought()
 * fills the fields that portfolio() and the server checks read, so it must run first in every
 * test.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.BuyingTestSupport.buy;
import static com.torrifen.app.testing.BuyingTestSupport.freeVenue;
import static com.torrifen.app.testing.BuyingTestSupport.mainScreenAsPlayer;
import static com.torrifen.app.testing.BuyingTestSupport.nearbyVenues;
import static com.torrifen.app.testing.BuyingTestSupport.openValuation;
import static com.torrifen.app.testing.BuyingTestSupport.playerId;
import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.customviews.ConstructionOverlay;
import com.torrifen.app.mainviews.BuyPropertiesView;
import com.torrifen.app.mainviews.DashboardViewPager;
import com.torrifen.app.mainviews.PortfolioView;
import com.torrifen.app.testing.ServerPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The lawyers' paperwork after a purchase: waited out, finished now for coins, or shortened by videos. */
@RunWith(RobolectricTestRunner.class)
public class PaperworkTest {

    /**
     * Set by bought() and read by portfolio(). It stays null until bought() runs.
     */
    private MainActivity main;
    /**
     * Id of the venue just bought, used as the key for the server's paperwork-seconds lookups.
     */
    private String venueId;

    /** A player who has just bought shares of a venue nearby: the paperwork timer screen. */
    private AssetsBuyTimerActivity bought() {
        main = mainScreenAsPlayer(50, 100_000);
        BuyPropertiesView nearby = nearbyVenues(main);
        AssetItem venue = freeVenue(nearby);
        venueId = venue.getVenue().getId();
        return buy(openValuation(main, nearby, venue));
    }

    @Test
    public void theTimerClosesOnceThePaperworkIsWaitedOut() {
        AssetsBuyTimerActivity timer = bought();
        // Idling advances Robolectric's clock, so the timer's posted work runs without real
        // waiting. After four minutes the paperwork must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(timer.isFinishing());
        // Another 65 seconds, 5:05 in all, must close it. The two steps place the end of the timer
        // between 4:00 and 5:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(timer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timer).getResultCode());
    }

    @Test
    public void finishingNowCompletesThePaperworkForTheCoinsShown() {
        AssetsBuyTimerActivity timer = bought();
        long coins = gameServer().coins(playerId());
        String label = ((TextView) timer.findViewById(R.id.finishNow)).getText().toString();
        // Takes the last space-separated word of the label as the cost, so a label ending in "
        // 250" gives 250. The balance must drop by exactly that.
        long cost = Long.parseLong(label.substring(label.lastIndexOf(' ') + 1));

        timer.findViewById(R.id.finishNow).performClick();
        waitUntil("the lawyers", () -> timer.getString(R.string.alert_message_lawyers_finished).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, gameServer().paperworkSeconds(playerId(), venueId));
        assertEquals(coins - cost, gameServer().coins(playerId()));

        // The timer closes and the dashboard shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second of virtual time lets the delayed close run.
        assertTrue(timer.isFinishing());
        assertTrue(((MainContainer) main.findViewById(R.id.mainContainer)).getChildAt(0) instanceof DashboardViewPager);
    }

    @Test
    public void rewardedVideosShortenThePaperworkUntilItIsDone() {
        AssetsBuyTimerActivity timer = bought();
        long left = gameServer().paperworkSeconds(playerId(), venueId);

        // One video from the timer: the time is cut and the player is back on the main screen.
        timer.findViewById(R.id.button_shorten).performClick();
        watchVideo(timer);
        // One video must cut at least 120 seconds from what was left.
        assertTrue(gameServer().paperworkSeconds(playerId(), venueId) <= left - 120);
        assertNotNull(nextStarted(timer, MainActivity.class));
        // The timer starts the main screen and finishes.
        assertTrue(timer.isFinishing());

        // More from the venue's card in the portfolio, until the lawyers are done.
        RecyclerView list = portfolio();
        // Loops on the server's count, one video per pass, so it stops only when the paperwork
        // reaches zero. Each pass first waits for the card's overlay to show before clicking it.
        while (gameServer().paperworkSeconds(playerId(), venueId) > 0) {
            waitUntil("the card under paperwork", () -> overlay(list) != null);
            overlay(list).findViewById(R.id.button_shorten).performClick();
            watchVideo(main);
        }
        // Once the server reports zero, the overlay must leave the card.
        waitUntil("the card without paperwork", () -> overlay(list) == null);
    }

    @Test
    public void finishingNowOnThePortfolioCardCompletesThePaperwork() {
        // Backing out of the timer skips its own finish-now button, so this test uses the button
        // on the portfolio card.
        bought().onBackPressed();
        RecyclerView list = portfolio();
        waitUntil("the card under paperwork", () -> overlay(list) != null);

        overlay(list).findViewById(R.id.finish_now_button).performClick();
        waitUntil("the card without paperwork", () -> overlay(list) == null);
        assertEquals(0, gameServer().paperworkSeconds(playerId(), venueId));
    }

    /** The portfolio screen's list, opened from the main screen. */
    private RecyclerView portfolio() {
        // Screen 0 is the portfolio here. The wait confirms that the main container has swapped it
        // in.
        showScreen(0);
        MainContainer container = main.findViewById(R.id.mainContainer);
        waitUntil("the portfolio", () -> container.getChildAt(0) instanceof PortfolioView);
        return container.getChildAt(0).findViewById(R.id.recycler);
    }

    /** The paperwork overlay shown on the portfolio's card, if any. */
    private static ConstructionOverlay overlay(RecyclerView list) {
        for (View card : ServerPlay.rows(list)) {
            ConstructionOverlay overlay = card.findViewById(R.id.construction);
            if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
                return overlay;
            }
        }
        return null;
    }

    /** Plays the video the activity started, to its reward, and closes it. */
    private static void watchVideo(Activity from) {
        Intent intent = nextStarted(from, VideoLoadActivity.class);
        // Fails at once if the click started no video.
        assertNotNull("a video starts", intent);
        ActivityController<VideoLoadActivity> video = Robolectric.buildActivity(VideoLoadActivity.class, intent).setup();
        waitUntil("the reward", () -> video.get().isFinishing());
        assertEquals(video.get().getString(R.string.splendid), ShadowToast.getTextOfLatestToast());
        // Tears the video activity down and idles 200 ms, so any work it posted on closing runs
        // before the caller's next check.
        video.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
