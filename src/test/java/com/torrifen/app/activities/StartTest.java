package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.openFromDrawer;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.startApp;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.RegisterFourSquareTokenEvent;
import com.torrifen.app.mainviews.DashboardViewPager;
import com.torrifen.app.mainviews.UpgradesView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: the launcher, sign-up, and the main screen with its drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aGuestSignsUpFromTheLauncherAndLandsOnTheDashboard() {
        LoginActivity login = signUpAsGuest();
        assertTrue(login.isFinishing());
        assertTrue(AppPreferences.getBoolean(PrefsKeys.IS_GUEST_ACCOUNT));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        MainContainer container = main.findViewById(R.id.mainContainer);
        assertTrue(container.getChildAt(0) instanceof DashboardViewPager);

        // Signed in, the launcher goes straight on to the main screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(nextStarted(again, MainActivity.class));
    }

    @Test
    public void aSignUpTheServerRefusesShowsTheServersMessage() {
        startApp();
        // A guest account the server does not know, being moved to a Foursquare account.
        AppPreferences.putBoolean(PrefsKeys.IS_GUEST_ACCOUNT, true);
        AppPreferences.putBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT, true);
        AppPreferences.putString(PrefsKeys.PLAYER_ID, "nobody");
        AppPreferences.putString(PrefsKeys.AUTH_TOKEN, "not-a-token");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();

        EventBus.getDefault().post(new RegisterFourSquareTokenEvent("fsq-token"));
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No guest account to migrate.", dialog.getContentView().getText().toString());
        assertEquals("not-a-token", AppPreferences.getString(PrefsKeys.AUTH_TOKEN));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void theDrawerSwitchesScreens() {
        MainActivity main = mainScreenAsGuest();
        assertTrue(openFromDrawer(main, MainScreen.UPGRADES) instanceof UpgradesView);
    }
}
