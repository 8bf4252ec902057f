/*
 * Tests the Unity host activity through the messages it sends with UnityPlayer. Each test notes
 * how many messages were sent before it acts, and sentSince keeps only the later ones addressed to
 * one game object. One test runs an example script on the host and expects a single
 * keyboard-height message once the looper idles; the other drives the sign-in bridge through two
 * screens' results and then a cancelled run, expecting a success carrying the token followed by a
 * failure.
 */
package com.talratro.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixtaren.android.nativeoauth.FoursquareOAuthWebviewActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.unity.AppBaseExample;

/**
 * The Unity host activity and the helpers Unity calls from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBaseTest {

    @Test
    public void keyboardHeightIsSentOnALayoutPass() {
        CustomUnityPlayerActivity game = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        // The sent-message list grows across the whole run, so this count marks where this test's
        // own messages begin.
        int mark = UnityPlayer.getSentMessages().size();
        AppBaseExample.run(game);
        // The height is expected only after a layout pass, which runs when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();

        List<UnityPlayer.Message> heights = sentSince(mark, "KeyboardListener");
        assertEquals(1, heights.size());
        assertEquals("onKeyboardSizeChanged", heights.get(0).methodName);
        // No exact pixel count is asserted; the message only has to parse as a non-negative
        // integer.
        assertTrue("a height in pixels", Integer.parseInt(heights.get(0).message) >= 0);
    }

    @Test
    public void foursquareSignInScreensReportToUnityThroughTheHost() {
        CustomUnityPlayerActivity game = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        ShadowActivity host = shadowOf(game);
        int mark = UnityPlayer.getSentMessages().size();

        FoursquareUnityBridge.login(game, "client-id", "client-secret", "key-hash");
        // The first screen started for a result is the web sign-in; the code in its result must
        // reach the second screen as auth_code.
        Intent connect = host.getNextStartedActivityForResult().intent;
        assertEquals(FoursquareOAuthWebviewActivity.class.getName(), connect.getComponent().getClassName());
        host.receiveResult(connect, Activity.RESULT_OK, new Intent().putExtra("code", "code-1"));
        Intent exchange = host.getNextStartedActivityForResult().intent;
        assertEquals("code-1", exchange.getStringExtra("auth_code"));
        // The token from the exchange screen is what must arrive as LoginSuccess.
        host.receiveResult(exchange, Activity.RESULT_OK, new Intent().putExtra("access_token", "token-1"));

        FoursquareUnityBridge.login(game, "client-id", "client-secret", "key-hash");
        // Cancelling the first screen with no data must still end in a LoginFail message rather
        // than silence.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        List<UnityPlayer.Message> results = sentSince(mark, "FoursquareSdk");
        assertEquals(2, results.size());
        assertEquals("LoginSuccess", results.get(0).methodName);
        assertEquals("token-1", results.get(0).message);
        assertEquals("a cancelled sign-in fails", "LoginFail", results.get(1).methodName);
    }

    private static List<UnityPlayer.Message> sentSince(int mark, String gameObject) {
        List<UnityPlayer.Message> sent = UnityPlayer.getSentMessages();
        List<UnityPlayer.Message> messages = new ArrayList<>();
        // subList starts at the mark, so earlier messages from other tests or setup are ignored.
        for (UnityPlayer.Message message : sent.subList(mark, sent.size())) {
            if (message.gameObject.equals(gameObject)) {
                messages.add(message);
            }
        }
        return messages;
    }
}
