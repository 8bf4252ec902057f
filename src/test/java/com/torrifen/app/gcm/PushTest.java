/*
 * Tests push handling. MainActivity starts RegistrationIntentService, which stores a device token
 * and has the server confirm it. GcmService turns a received message into a notification, or hands
 * it to the helpdesk library's Core when it comes from the helpdesk. The push helpers build a
 * RECEIVE intent with title, message and optional redirect, run the service once and return the
 * notification posted under id 1. The tests follow that notification's content intent into
 * LoginActivity or MainActivity and check which screen it leads to.
 */
package com.torrifen.app.gcm;

import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.nextStarted;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.startApp;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.helpshift.Core;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.activities.LoginActivity;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.AnnouncementView;
import com.torrifen.app.mainviews.BankView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push notifications and the device's registration for them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMainScreenRegistersTheDeviceTokenWithTheServer() {
        mainScreenAsGuest();
        // Started services are queued on the application; the loop skips other services until it
        // finds the registration intent or the queue runs out.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !RegistrationIntentService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the main screen starts the registration", started);

        // Robolectric does not run started services by itself, so the intent service is built from
        // the captured intent and handled here.
        Robolectric.buildIntentService(RegistrationIntentService.class, started).handleIntent();
        String token = AppPreferences.getString(PrefsKeys.GCM_REGISTRATION_ID);
        assertNotNull(token);
        // The same token is passed on to the helpdesk's Core.
        assertEquals(token, Core.getDeviceToken());
        // Confirmation depends on a server call, so the test polls for it.
        waitUntil("the server to confirm the token",
                () -> AppPreferences.getBoolean(PrefsKeys.GCM_REGISTRATION_CONFIRMED));
    }

    @Test
    public void aPushShowsANotificationThatOpensTheGame() {
        startApp();
        Notification notification = push("New offer", "Ann offers $1,200 for your cafe");
        assertEquals("New offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ann offers $1,200 for your cafe", notification.extras.getString(Notification.EXTRA_TEXT));
        // With the game closed, the notification opens the launcher in a new task.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), opens.getComponent().getClassName());
        // The new-task flag is required because the pending intent starts an activity from outside
        // any activity.
        assertTrue((opens.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With the main screen running, it goes back to it.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second push is read from id 1 as well, and only its content intent's target changes
        // once a MainActivity has been created.
        Intent whileRunning = shadowOf(push("Rent", "Your rent is in").contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), whileRunning.getComponent().getClassName());
    }

    @Test
    public void aPushsRedirectOpensItsScreenWhetherTheGameRunsOrNot() {
        signUpAsGuest();
        Notification notification = push("Bank", "Coins are on sale", "BANK");
        // The notification must use the app's default channel, and that channel must exist on the
        // manager, because Android 8 and later does not show a notification on an unregistered
        // channel.
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertNotNull("its channel exists", notifications().getNotificationChannel(notification.getChannelId()));

        // The saved intent goes to the launcher, which forwards to MainActivity, so the redirect
        // must survive that step into the intent nextStarted returns.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(login, MainActivity.class)).setup().visible();
        MainContainer container = main.get().findViewById(R.id.mainContainer);
        assertTrue(container.getChildAt(0) instanceof BankView);

        // newIntent delivers the second push to the main screen already running, which must switch
        // to the announcements without being rebuilt.
        main.newIntent(shadowOf(push("News", "Read all about it", "announcements").contentIntent).getSavedIntent());
        assertTrue(container.getChildAt(0) instanceof AnnouncementView);
    }

    @Test
    public void aHelpdeskPushGoesToTheHelpdeskAndShowsNothing() {
        startApp();
        // The origin extra sends the message to the helpdesk library instead of a notification.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("origin", "helpshift").putExtra("message", "We answered your question");
        Robolectric.buildService(GcmService.class, intent).create().startCommand(0, 1);
        assertNull(shadowOf(notifications()).getNotification(1));
        // Core keeps the pushes it has received, and the last one must carry this message.
        assertEquals("We answered your question", Core.getPushes().get(Core.getPushes().size() - 1).getString("message"));
    }

    private Notification push(String title, String message) {
        // With no redirect, the extra is put as null.
        return push(title, message, null);
    }

    private Notification push(String title, String message, String redirect) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender")
                .putExtra("title", title).putExtra("message", message).putExtra("redirect", redirect);
        // Creating the service and calling startCommand runs its receive handling once, so the
        // notification can be read straight after.
        Robolectric.buildService(GcmService.class, intent).create().startCommand(0, 1);
        // Each push is expected under notification id 1.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertNotNull("a notification is shown", notification);
        return notification;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
