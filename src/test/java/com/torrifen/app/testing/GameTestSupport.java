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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.provider.FirebaseInitProvider;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.activities.LoginActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.enums.PrefsKeys;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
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
     * The system's part before any screen starts: a fresh install. The game keeps its preferences
     * and its event bus in statics, which outlive one test's application under Robolectric, so
     * both start empty here, as they do when the app process starts.
     */
    public static void startApp() {
        server();
        AppPreferences.clear();
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.torrifen.tycoon.firebaseinitprovider");
    }

    /** Runs the main looper, and lets the server calls answer, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
     * Signs a new guest up the way a player does: the launcher's sign-up page, the guest button,
     * the terms dialog and the guest dialog. Returns the launcher, which has started MainActivity.
     */
    public static LoginActivity signUpAsGuest() {
        startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        View guest = login.findViewById(R.id.guest_button);
        assertNotNull("the sign-up page has a guest button", guest);
        guest.performClick();
        MaterialDialog terms = latestMaterialDialog();
        ((CheckBox) terms.getCustomView().findViewById(R.id.accept_tos)).setChecked(true);
        terms.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog guestDialog = latestMaterialDialog();
        guestDialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the guest's token", () -> AppPreferences.getString(PrefsKeys.AUTH_TOKEN) != null);
        waitUntil("the main screen to start", () -> nextStarted(login, MainActivity.class) != null);
        return login;
    }

    /** A signed-up guest on the main screen. */
    public static MainActivity mainScreenAsGuest() {
        signUpAsGuest();
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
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

    public static MaterialDialog latestMaterialDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return (MaterialDialog) dialog;
    }
}
