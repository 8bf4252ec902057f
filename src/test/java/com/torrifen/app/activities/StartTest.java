/*
 * Drives the app's first screens under Robolectric against the game server from GameTestSupport: a
 * guest sign-up from LoginActivity, a refused account migration, the drawer's special-offer row,
 * the level-up offer and drawer navigation. Each test builds its activities directly with
 * Robolectric and reads the outcome from AppPreferences, the main container's first child, the
 * latest dialog or the next started intent. Server state is set through gameServer() before
 * MainActivity is built, so the main screen reads it as it starts. Results that arrive
 * asynchronously are polled with waitUntil.
 */
package com.torrifen.app.activities;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.openFromDrawer;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.startApp;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static com.torrifen.app.testing.ServerPlay.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.customviews.LevelUpSpecialOfferScreen;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.RegisterFourSquareTokenEvent;
import com.torrifen.app.mainviews.BankView;
import com.torrifen.app.mainviews.DashboardViewPager;
import com.torrifen.app.mainviews.UpgradesView;
import com.torrifen.app.navdrawer.SpecialOfferDrawerItemView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The program's start: the launcher, sign-up, and the main screen with its drawer, the special
 * offer and the level-up offer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aGuestSignsUpFromTheLauncherAndLandsOnTheDashboard() {
        // The launcher finishing is the sign-up's success signal; a refused request leaves it
        // open, as the next test checks.
        LoginActivity login = signUpAsGuest();
        assertTrue(login.isFinishing());
        assertTrue(AppPreferences.getBoolean(PrefsKeys.IS_GUEST_ACCOUNT));

        // In these tests the screen on show is always read as the main container's first child.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        MainContainer container = main.findViewById(R.id.mainContainer);
        assertTrue(container.getChildAt(0) instanceof DashboardViewPager);

        // Signed in, the launcher goes straight on to the main screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // nextStarted gives the intent the launcher started for MainActivity, or null if it
        // started none, so a non-null result proves the redirect.
        assertNotNull(nextStarted(again, MainActivity.class));
    }

    @Test
    public void aSignUpTheServerRefusesShowsTheServersMessage() {
        startApp();
        // A guest account the server does not know, being moved to a Foursquare account.
        AppPreferences.putBoolean(PrefsKeys.IS_GUEST_ACCOUNT, true);
        AppPreferences.putBoolean(PrefsKeys.IS_END_GUEST_ACCOUNT, true);
        // An unknown player id and a made-up token give the server an account it cannot migrate.
        AppPreferences.putString(PrefsKeys.PLAYER_ID, "nobody");
        AppPreferences.putString(PrefsKeys.AUTH_TOKEN, "not-a-token");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();

        // Posting the token event on the default EventBus starts the migration without going
        // through any login screen.
        EventBus.getDefault().post(new RegisterFourSquareTokenEvent("fsq-token"));
        // The server's refusal comes back asynchronously, so the test polls until the latest
        // dialog is a MaterialDialog.
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the server's error text word for word.
        assertEquals("No guest account to migrate.", dialog.getContentView().getText().toString());
        // A refused migration leaves the stored token unchanged and the launcher open.
        assertEquals("not-a-token", AppPreferences.getString(PrefsKeys.AUTH_TOKEN));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aRunningSpecialOfferHasADrawerRowThatOpensTheBankUntilTheOfferEnds() throws InterruptedException {
        signUpAsGuest();
        // The offer began one second ago and ends 1.5 s from now, so it is running when the main
        // screen starts and over after the sleep below.
        gameServer().setSpecialOffer(System.currentTimeMillis() - 1000, System.currentTimeMillis() + 1500);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView drawer = main.findViewById(R.id.nav_drawer_list);
        // The row appears only once the main screen has heard of the offer from the server, hence
        // the wait.
        waitUntil("the special-offer row", () -> specialOfferRow(drawer) != null);
        specialOfferRow(drawer).performClick();
        assertTrue(((MainContainer) main.findViewById(R.id.mainContainer)).getChildAt(0) instanceof BankView);

        // Sleeping the offer's remaining 1.5 s moves the clock past its end, and the row must then
        // go within one second.
        Thread.sleep(1500);
        waitUntil("the row to go", () -> specialOfferRow(drawer) == null, Duration.ofSeconds(1));
    }

    @Test
    public void aLevelReachedSinceTheLastStartOpensTheLevelUpOffer() {
        mainScreenAsGuest();
        // Waiting until level 1 is stored ensures the first start has recorded its level before
        // the server raises it.
        waitUntil("the stored level", () -> AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) == 1);
        // The cash limit at level 1 is kept so the offer's cash difference can be checked against
        // the limit after level 3.
        long limit = AppPreferences.getLong(PrefsKeys.CASH_LIMIT);
        // The server now puts the player at level 3, so the next main screen sees a level reached
        // since its last start.
        gameServer().setPlayer(AppPreferences.getString(PrefsKeys.PLAYER_ID), 3, 100, 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // A one-element array lets the lambda pass the found intent out, because a lambda can only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        waitUntil("the level-up offer", () -> (opened[0] = nextStarted(main, LevelUpPromoActivity.class)) != null);
        // Building the offer activity from the intent the main screen started gives it that
        // intent's extras.
        LevelUpSpecialOfferScreen offer = Robolectric.buildActivity(LevelUpPromoActivity.class, opened[0]).setup().visible().get().levelUpSpecialOfferScreen;
        assertEquals("3", offer.levelUpValue.getText().toString());
        // The expected text is rebuilt from the new stored cash limit minus the level-1 limit,
        // formatted with the app's own currency and string helpers.
        assertEquals(Utilities.getString(R.string.cash_tank_increased_desc,
                Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_LIMIT) - limit)), offer.cashDiff.getText().toString());
        assertEquals("level 3's bonus", "30", offer.coinBonusValue.getText().toString());
    }

    @Test
    public void theDrawerSwitchesScreens() {
        MainActivity main = mainScreenAsGuest();
        // openFromDrawer returns the view the drawer entry put on screen.
        assertTrue(openFromDrawer(main, MainScreen.UPGRADES) instanceof UpgradesView);
    }

    /**
     * Returns the first drawer row that is a SpecialOfferDrawerItemView, or null when no such row
     * is among the rows that ServerPlay.rows returns.
     */
    private static View specialOfferRow(RecyclerView drawer) {
        for (View row : rows(drawer)) {
            if (row instanceof SpecialOfferDrawerItemView) {
                return row;
            }
        }
        return null;
    }
}
