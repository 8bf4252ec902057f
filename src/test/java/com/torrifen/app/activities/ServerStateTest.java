/*
 * Robolectric tests of what the main screen shows when the test server refuses the player: an
 * unknown token, a ban, or maintenance. Each test first sets the server state or the stored
 * preferences and then builds a fresh MainActivity, because the refusal arrives in the server's
 * answer to that start. infoScreenOf waits until the info view is visible and returns it for the
 * checks on its message, timer and button.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.latestMaterialDialog;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.startApp;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.customviews.InfoScreenView;
import com.torrifen.app.enums.PrefsKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the main screen shows when the server refuses the player: the info screen of a ban (with
 * its countdown and the support e-mail) or of server maintenance (with a retry), and the sign-in
 * prompt for a token the server does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerStateTest {

    private static InfoScreenView infoScreenOf(MainActivity main) {
        InfoScreenView info = main.findViewById(R.id.info_screen);
        waitUntil("the info screen", () -> info.getVisibility() == View.VISIBLE);
        return info;
    }

    @Test
    public void aTokenTheServerDoesNotKnowAsksThePlayerToSignInAgain() {
        startApp();
        // Writing an id and a token straight into preferences makes the app act as signed in, with
        // no matching account on the server.
        AppPreferences.putString(PrefsKeys.PLAYER_ID, "nobody");
        AppPreferences.putString(PrefsKeys.AUTH_TOKEN, "not-a-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Only a MaterialDialog ends the wait, so any other dialog shown first does not.
        waitUntil("the sign-in prompt", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        MaterialDialog prompt = latestMaterialDialog();
        assertEquals(main.getString(R.string.alert_title_authentication_error), prompt.getTitleView().getText().toString());
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        assertNotNull(nextStarted(main, LoginActivity.class));
        // Confirming the prompt starts sign-in, and the main screen must finish.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aBannedPlayerSeesTheServersBanWithItsCountdownAndCanWriteToSupport() {
        signUpAsGuest();
        // The ban ends 3,600,000 ms, one hour, from now, so the countdown has time left to show.
        gameServer().banPlayer(AppPreferences.getString(PrefsKeys.PLAYER_ID), System.currentTimeMillis() + 3_600_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        InfoScreenView info = infoScreenOf(main);
        assertEquals("Your account is banned for breaking the game's rules.", info.getMessageText().getText().toString());
        assertEquals(View.VISIBLE, info.getTimerTextView().getVisibility());
        assertTrue("the countdown runs", info.getTimerTextView().getText().length() > 0);

        info.getFirstButton().performClick();
        // Support is reached through a chooser that wraps an ACTION_SENDTO intent, the usual form
        // for writing an e-mail.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void duringMaintenanceTheMainScreenShowsTheServersMessageUntilARetry() {
        signUpAsGuest();
        gameServer().setMaintenance(true);
        InfoScreenView info;
        // Maintenance is switched off in finally, so a failing check cannot leave the server in
        // maintenance. It also means the retry below runs against a server in normal service.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            info = infoScreenOf(main);
            assertEquals("The game is down for maintenance. Please come back soon.", info.getMessageText().getText().toString());
            assertEquals(View.GONE, info.getTimerTextView().getVisibility());
        } finally {
            gameServer().setMaintenance(false);
        }
        info.getFirstButton().performClick();
        // Checked right after the click, with no wait: the info screen must already be hidden.
        assertEquals(View.GONE, info.getVisibility());
    }
}
