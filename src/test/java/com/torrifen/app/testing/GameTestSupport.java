package com.torrifen.app.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.provider.FirebaseInitProvider;
import com.mill.coders.purchases.payments.PaidStore;
import com.squareup.picasso.PicassoProvider;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.BankFetchedData;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.LoginActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MainScreen;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.ShowScreen;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.GameServer;

/**
 * What the game's tests share: the stand-in server that the game is pointed at, the system's part
 * in starting the app (the Firebase init provider, which Robolectric does not start from the
 * manifest), waiting for the game's asynchronous server calls, and a guest signed up through the
 * launcher's sign-up screen.
 */
public final class GameTestSupport {

    private static String serverUrl;
    private static GameServer server;

    private GameTestSupport() {
    }

    /**
     * Starts the stand-in server once per test run and points the game at it. The game reads
     * game.server once, when its first API class loads, so one server serves every test; each
     * test signs up its own player.
     */
    public static synchronized String server() {
        if (serverUrl == null) {
            serverUrl = System.getProperty("game.server");
            if (serverUrl == null) {
                server = GameServer.start(0);
                serverUrl = server.url();
                System.setProperty("game.server", serverUrl);
            }
        }
        return serverUrl;
    }

    /**
     * The stand-in server this test run started (null when -Dgame.server points elsewhere), to
     * set a player up further on than a new one (GameServer.setPlayer).
     */
    public static GameServer gameServer() {
        server();
        return server;
    }

    /**
     * The system's part before any screen starts: a fresh install. The game keeps its preferences,
     * its event bus and the bank's fetched prices in statics, which outlive one test's application
     * under Robolectric, so they start as they do when the app process starts.
     */
    public static void startApp() {
        server();
        try {
            // An earlier test may have left calls open: their answers land now, not in this test.
            if (server != null) {
                server.awaitQuiet(150, 3000);
            }
            shadowOf(Looper.getMainLooper()).idle();
            AppPreferences.clear();
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
            // ButterKnife takes a tap only after the one before has re-enabled taps on the main
            // looper; a test that ends right after a tap must not leave taps off for the next.
            Field tapsEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            tapsEnabled.setAccessible(true);
            tapsEnabled.set(null, true);
            // Robolectric never destroys an earlier test's main screen, which would leave it
            // counted as running.
            Field mainRunning = MainActivity.class.getDeclaredField("running");
            mainRunning.setAccessible(true);
            mainRunning.set(null, false);
            Field bankData = BankFetchedData.class.getDeclaredField("instance");
            bankData.setAccessible(true);
            bankData.set(null, null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        // Each test's player has a store account of their own, which owns nothing yet.
        PaidStore.reset();
        // The Realm stand-in keeps BackupData's announcements and activities in memory too.
        Realm.deleteRealm(new RealmConfiguration.Builder().build());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.torrifen.tycoon.firebaseinitprovider");
        // Picasso's provider (its AAR's manifest entry) gives Picasso.get() the app's context.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torrifen.tycoon.com.squareup.picasso");
    }

    /** Runs the main looper, and lets the server calls answer, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, condition, Duration.ZERO);
    }

    /** As waitUntil, moving the main looper's clock on by the step each round (zero: no move). */
    public static void waitUntil(String what, BooleanSupplier condition, Duration step) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted waiting for " + what);
            }
        }
    }

    /**
     * A new guest (signUpAsNewGuest) who has had today's gamble, so that the main screen's start
     * opens nothing over the screen a test looks at.
     */
    public static LoginActivity signUpAsGuest() {
        LoginActivity login = signUpAsNewGuest();
        gameServer().gambleHad(AppPreferences.getString(PrefsKeys.PLAYER_ID));
        return login;
    }

    /**
     * Signs a new guest up the way a player does: the launcher's sign-up page, the guest button,
     * the terms dialog and the guest dialog. Returns the launcher, which has started MainActivity.
     */
    public static LoginActivity signUpAsNewGuest() {
        startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        View guest = login.findViewById(R.id.guest_button);
        assertNotNull("the sign-up page has a guest button", guest);
        guest.performClick();
        MaterialDialog terms = shownDialog(login, R.string.alert_title_accept_tos);
        ((CheckBox) terms.getCustomView().findViewById(R.id.accept_tos)).setChecked(true);
        terms.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog guestDialog = shownDialog(login, R.string.alert_title_guest_account);
        guestDialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the guest's token", () -> !AppPreferences.getString(PrefsKeys.AUTH_TOKEN).isEmpty());
        waitUntil("the main screen to start", () -> nextStarted(login, MainActivity.class) != null);
        return login;
    }

    /** A signed-up guest on the main screen. */
    public static MainActivity mainScreenAsGuest() {
        signUpAsGuest();
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * Lets the game's server calls, and the calls their answers make, answer and run, so a test
     * can see what they opened.
     */
    public static void settle() {
        try {
            for (int round = 0; round < 3; round++) {
                shadowOf(Looper.getMainLooper()).idle();
                server.awaitQuiet(200, 3000);
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks the main screen for a screen as the game's screens do, and lets it switch. */
    public static void showScreen(int screenId) {
        EventBus.getDefault().post(new ShowScreen(screenId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's row in the main screen's drawer; returns the screen shown. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V openFromDrawer(MainActivity main, MainScreen screen) {
        View row = null;
        for (View drawerRow : ServerPlay.rows(main.findViewById(R.id.nav_drawer_list))) {
            if (drawerRow.getTag(R.string.item_tag) == screen) {
                row = drawerRow;
            }
        }
        assertNotNull("the drawer has a row for " + screen, row);
        row.performClick();
        MainContainer container = main.findViewById(R.id.mainContainer);
        waitUntil(screen + " to show", () -> container.getChildAt(0) != null && container.getChildAt(0).isAttachedToWindow()
                && AppPreferences.getString(PrefsKeys.SCREEN).equals(screen.name()));
        return (V) container.getChildAt(0);
    }

    /** The next activity the given one started, if it is of the given class. */
    public static Intent nextStarted(Activity activity, Class<? extends Activity> expected) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * The latest dialog shown with the title. An earlier test's screen, whose player is gone, may
     * still get a late answer and show a dialog of its own meanwhile.
     */
    private static MaterialDialog shownDialog(Activity activity, int title) {
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog
                    && activity.getString(title).equals(((MaterialDialog) dialog).getTitleView().getText().toString())) {
                found = (MaterialDialog) dialog;
            }
        }
        assertNotNull("a dialog titled " + activity.getString(title), found);
        return found;
    }

    public static MaterialDialog latestMaterialDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return (MaterialDialog) dialog;
    }
}
