package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.RewardsTestSupport.answer;
import static com.torrifen.app.testing.RewardsTestSupport.coins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.LotteryResult;
import com.torrifen.app.backend.models.helpermodels.CoinsGambleItem;
import com.torrifen.app.backend.retrofit.apis.StartupApi;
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
 * The coin gamble: the server draws it (StartupApi.getCoinsGamble) and GambleActivity, opened
 * through Routing.startGambleActivity with the server's LotteryResult, plays it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GambleTest {

    @Test
    public void theGambleEndsInTheGainOrLossTheServerDrew() {
        MainActivity main = mainScreenAsGuest();
        long before = coins();
        CoinsGambleItem drawn = answer("the server's draw", new StartupApi()::getCoinsGamble).getResponse();
        LotteryResult result = drawn.getLotteryResult();
        assertEquals(drawn.getAmount() > 0, result.isWin());
        assertEquals(before + drawn.getAmount(), coins());

        GambleActivity gamble = Robolectric.buildActivity(GambleActivity.class,
                Routing.startGambleActivity(main, result)).setup().visible().get();
        MainContainer container = gamble.findViewById(R.id.mainContainer);
        assertTrue("the gamble opens on its information page", container.getChildAt(0) instanceof InformationGambleView);

        gamble.findViewById(R.id.bottom_panel_button).performClick();
        waitUntil("the outcome", () -> container.getChildAt(0) instanceof FailCoinGambleView);
        assertEquals(result.isWin(), container.getChildAt(0) instanceof GainedCoinsGambleView);
        assertEquals(result.getMessage(), ((TextView) gamble.findViewById(R.id.chance_details)).getText().toString());

        gamble.findViewById(R.id.ok).performClick();
        waitUntil("the gamble to close", gamble::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(gamble).getResultCode());
        assertNotNull(Shadows.shadowOf(gamble).getResultIntent());
        assertEquals(result.isWin(), Shadows.shadowOf(gamble).getResultIntent().getBooleanExtra("isWin", !result.isWin()));
    }
}
