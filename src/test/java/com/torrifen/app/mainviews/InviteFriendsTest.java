package com.torrifen.app.mainviews;

import static com.torrifen.app.testing.GameTestSupport.mainScreenAsGuest;
import static com.torrifen.app.testing.GameTestSupport.openFromDrawer;
import static com.torrifen.app.testing.GameTestSupport.settle;
import static com.torrifen.app.testing.GameTestSupport.showScreen;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MainScreen;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.presenters.InviteFriendsPresenter;
import com.torrifen.app.testing.ServerPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Inviting friends: a referral code made and shared from the invite screen, and used by the
 * player who opens the shared link (Firebase Dynamic Links hands the link to the buy-properties
 * screen).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    private static final String SHORT_LINK = "https://links.example/invite";

    @Test
    public void aReferralCodeIsMadeAndAnotherPlayerUsesIt() throws Exception {
        MainActivity main = mainScreenAsGuest();
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsApp);

        InviteFriendsView invite = openFromDrawer(main, MainScreen.INVITE_FRIENDS);
        TextView counter = invite.findViewById(R.id.counter);
        waitUntil("the invitations left", () -> "Invitations left: 5".equals(counter.getText().toString()));
        waitUntil("the reward", () -> ((TextView) invite.findViewById(R.id.description)).getText().toString().contains("20"));

        // The screen asks for the referral count more than once; a count that came after the
        // code's registration would set the counter back.
        settle();

        // The short link comes from Google's Dynamic Links service, which cannot answer here; the
        // presenter is given the link the service would have made from its long link.
        InviteFriendsPresenter presenter = (InviteFriendsPresenter) invite.presenter;
        field(presenter, "shortLinkTOSend").set(presenter, SHORT_LINK);
        String longLink = (String) field(presenter, "longLink").get(presenter);

        TableLayout apps = invite.findViewById(R.id.table_layout);
        ((TableRow) apps.getChildAt(0)).getChildAt(0).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("Build your property empire with me! We both get 20 coins when you join: " + SHORT_LINK,
                share.getStringExtra(Intent.EXTRA_TEXT));
        waitUntil("the code registered", () -> "Invitations left: 4".equals(counter.getText().toString()));
        String code = Uri.parse(longLink).getQueryParameter("referralId");
        assertNotNull(code);

        // A new player opens the app from a link with an unknown code: nobody is paid, and the
        // game has no message for it (BuyPropertiesView.sendReferral only logs the failure).
        signUpAsGuest();
        long coins = coins();
        openFromLink("https://game-host.example/?referralId=nothing-like-it");
        waitUntil("the unknown code refused", () -> logged("failure: "));
        assertEquals(coins, coins());

        // The same player opens the shared link: the code is used, and pays them.
        ShadowLog.clear();
        openFromLink(longLink);
        waitUntil("the code used", () -> logged("success: "));
        assertEquals(coins + 20, coins());
    }

    /**
     * Starts the main screen as Google Play services does for a dynamic link (the link's data in
     * the intent), and shows the buy-properties screen, which reads it.
     */
    private static void openFromLink(String deepLink) {
        Intent intent = MainActivity.createIntent(RuntimeEnvironment.getApplication());
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(SHORT_LINK, deepLink, 0, System.currentTimeMillis(), null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        showScreen(ShowScreen.SCREEN_BUY_PROPERTIES);
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ContentValues")) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in player's coins on the server. */
    private static long coins() {
        return ServerPlay.call("GET", "/landlord/players/self", null).getAsJsonObject().getAsJsonObject("response")
                .getAsJsonObject("statement").get("coins").getAsLong();
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
