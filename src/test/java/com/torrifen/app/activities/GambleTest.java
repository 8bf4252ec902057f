/*
 * Robolectric test of the gamble offered once a day. When a new guest's main screen starts, the
 * app opens GambleActivity with the server's lottery result, stored as JSON in the intent. The
 * test decodes that result and checks everything against it: the coin balance, the outcome page,
 * its message and the result intent. That way it holds for a win and for a loss alike. A second
 * main-screen start afterwards must open no gamble.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.settle;
import static com.torrifen.app.testing.GameTestSupport.signUpAsNewGuest;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.RewardsTestSupport.coins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.LotteryResult;
import com.torrifen.app.mainviews.FailCoinGambleView;
import com.torrifen.app.mainviews.GainedCoinsGambleView;
import com.torrifen.app.mainviews.InformationGambleView;
import com.torrifen.app.misc.Routing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The day's gamble: the main screen's start asks the server's start-up info, which holds the
 * day's lottery result (drawn and paid by the server), and GambleActivity plays it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GambleTest {

    @Test
    public void theFirstStartOfTheDayOpensTheGambleTheServerDrewAndTheNextOpensNothing() {
        signUpAsNewGuest();
        // Read before the main screen starts, because the balance is compared by the time the
        // gamble intent appears.
        long before = coins();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Intent[] opened = new Intent[1];
        waitUntil("the gamble", () -> (opened[0] = nextStarted(main, GambleActivity.class)) != null);
        // The result travels as a JSON string under Routing.LOTTERY_ID, and Gson turns it back
        // into the model.
        LotteryResult result = new Gson().fromJson(opened[0].getStringExtra(Routing.LOTTERY_ID), LotteryResult.class);
        // Compares two booleans: a win must have raised the balance, and a loss must not have
        // raised it.
        assertEquals("a win is paid", result.isWin(), coins() > before);

        GambleActivity gamble = Robolectric.buildActivity(GambleActivity.class, opened[0]).setup().visible().get();
        MainContainer container = gamble.findViewById(R.id.mainContainer);
        assertTrue("the gamble opens on its information page", container.getChildAt(0) instanceof InformationGambleView);
        gamble.findViewById(R.id.bottom_panel_button).performClick();
        // Ends the wait on either outcome only if the win page is also a FailCoinGambleView. The
        // next line tells the two pages apart.
        waitUntil("the outcome", () -> container.getChildAt(0) instanceof FailCoinGambleView);
        assertEquals(result.isWin(), container.getChildAt(0) instanceof GainedCoinsGambleView);
        assertEquals(result.getMessage(), ((TextView) gamble.findViewById(R.id.chance_details)).getText().toString());
        gamble.findViewById(R.id.ok).performClick();
        waitUntil("the gamble to close", gamble::isFinishing);
        // The default is the opposite of the expected value, so a missing isWin extra fails the
        // check instead of matching by chance.
        assertEquals(result.isWin(), Shadows.shadowOf(gamble).getResultIntent().getBooleanExtra("isWin", !result.isWin()));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Lets pending start-up work run, so the null below means no gamble was opened, not that
        // none had been opened yet.
        settle();
        assertNull("one gamble a day", nextStarted(again, GambleActivity.class));
    }
}
