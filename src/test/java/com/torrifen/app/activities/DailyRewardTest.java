/*
 * Robolectric tests that drive the daily reward against the test game server, starting from the
 * guest main screen that mainScreenAsGuest returns. Most tests reach the offer screen through
 * openDailyReward, which posts the event and waits for the main screen to start
 * DailyOfferActivity. They then press its buttons and check the coin balance or the latest toast.
 * The later-day test moves the player's day forward with the server's passDay, so that a fresh
 * main screen opens the offer on its own. It then checks that a start after that claim opens
 * nothing.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.settle;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.RewardsTestSupport.answer;
import static com.torrifen.app.testing.RewardsTestSupport.coins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.DailyRewardModel;
import com.torrifen.app.backend.retrofit.apis.PlayersApi;
import com.torrifen.app.customviews.DailyRewardItemView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventDailyReward;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The daily reward: EventDailyReward (posted when the tutorial ends) and a start on a day not yet
 * claimed make the main screen fetch the streak and the week's rewards from the server and open
 * DailyOfferActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {

    /**
     * Waits for the started intent because the main screen reacts to the event asynchronously,
     * then builds the screen from that intent so it gets the same extras the app passed. The
     * one-element array lets the lambda store what it found, since a lambda may only capture
     * effectively final locals.
     */
    private static DailyOfferActivity openDailyReward(MainActivity main) {
        EventBus.getDefault().post(new EventDailyReward());
        Intent[] intent = new Intent[1];
        waitUntil("the daily reward screen", () -> (intent[0] = nextStarted(main, DailyOfferActivity.class)) != null);
        return Robolectric.buildActivity(DailyOfferActivity.class, intent[0]).setup().visible().get();
    }

    @Test
    public void theDailyRewardIsPaidOnceADayAndRefusedTheSecondTime() {
        MainActivity main = mainScreenAsGuest();
        // Read before any claim, so the checks below compare differences and not absolute
        // balances.
        long before = coins();

        DailyOfferActivity first = openDailyReward(main);
        first.findViewById(R.id.claim_btn).performClick();
        waitUntil("the claim", first::isFinishing);
        assertEquals(first.getString(R.string.congratulations), ShadowToast.getTextOfLatestToast());
        // Day one pays 5, so the balance goes from before to before + 5.
        assertEquals("day one of the streak pays 5 coins", before + 5, coins());

        DailyOfferActivity second = openDailyReward(main);
        // Cleared after the second screen opens, so the check below sees only the toast of the
        // refused claim and not the congratulations left by the first one.
        ShadowToast.reset();
        second.findViewById(R.id.claim_btn).performClick();
        waitUntil("the refusal", second::isFinishing);
        assertNotEquals(second.getString(R.string.congratulations), ShadowToast.getTextOfLatestToast());
        // Still before + 5: a second claim on the same day pays nothing.
        assertEquals(before + 5, coins());
    }

    @Test
    public void aRewardedVideoDoublesTodaysReward() {
        MainActivity main = mainScreenAsGuest();
        long before = coins();
        DailyOfferActivity offer = openDailyReward(main);
        DailyRewardItemView today = offer.findViewById(R.id.daily_reward_day_one);

        offer.findViewById(R.id.ads_btn).performClick();
        // The day-one label changes from 5 to 10 after the video. The update arrives
        // asynchronously, so the test polls the text.
        waitUntil("the doubled reward", () -> "10".equals(today.getValueLabel().getText().toString()));
        offer.findViewById(R.id.claim_btn).performClick();
        waitUntil("the claim", offer::isFinishing);
        // Claiming after the video pays the doubled 10 instead of 5.
        assertEquals(before + 10, coins());
    }

    @Test
    public void aStartOnALaterDayOpensTheDailyRewardAndOnceClaimedTheNextStartOpensNothing() {
        MainActivity main = mainScreenAsGuest();
        DailyOfferActivity first = openDailyReward(main);
        first.findViewById(R.id.claim_btn).performClick();
        waitUntil("the claim", first::isFinishing);

        // Moves the server's day for this player, so the next start finds an unclaimed day.
        gameServer().passDay(AppPreferences.getString(PrefsKeys.PLAYER_ID));
        // A fresh main screen stands for the next start of the app. No event is posted, so the
        // offer must come from the start-up check alone.
        MainActivity nextDay = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Intent[] opened = new Intent[1];
        waitUntil("the daily reward", () -> (opened[0] = nextStarted(nextDay, DailyOfferActivity.class)) != null);
        DailyOfferActivity offer = Robolectric.buildActivity(DailyOfferActivity.class, opened[0]).setup().visible().get();
        offer.findViewById(R.id.claim_btn).performClick();
        waitUntil("the claim", offer::isFinishing);
        assertEquals(offer.getString(R.string.congratulations), ShadowToast.getTextOfLatestToast());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Lets pending work run first, so the null below means the start-up check ran and opened
        // nothing, not that it had not run yet.
        settle();
        assertNull(nextStarted(again, DailyOfferActivity.class));
    }

    /** The older screen, reached through Routing.startDailyRewardActivity with the composed reward. */
    @Test
    public void theOlderDailyRewardScreenShowsTheServersStreak() {
        MainActivity main = mainScreenAsGuest();
        // Fetched through the app's own PlayersApi, so the screen gets the same model the server
        // serves.
        DailyRewardModel model = answer("the composed reward", new PlayersApi()::getDailyReward);
        DailyRewardActivity screen = Robolectric.buildActivity(DailyRewardActivity.class,
                Routing.startDailyRewardActivity(main, model)).setup().visible().get();

        // The reward label shows the amount as plain decimal text.
        assertEquals(String.valueOf(model.getDailyReward().getAmount()), ((TextView) screen.findViewById(R.id.reward)).getText().toString());
        // The container must hold exactly five children, one for each day on the strip.
        assertEquals("one marker per day of the strip", 5, ((ViewGroup) screen.findViewById(R.id.container)).getChildCount());
        screen.findViewById(R.id.button).performClick();
        waitUntil("the screen to close", screen::isFinishing);
    }
}
