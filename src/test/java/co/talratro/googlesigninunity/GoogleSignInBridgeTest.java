package co.talratro.googlesigninunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talratro.appbase.CustomUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.unity.GoogleSignInExample;

/**
 * Google sign-in as Unity starts it from its host activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInBridgeTest {

    @Test
    public void signInFailureReachesGoogleSignedInFailure() throws InterruptedException {
        CustomUnityPlayerActivity game = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        int mark = UnityPlayer.getSentMessages().size();
        // An empty server client id is refused before any account is asked for.
        GoogleSignInExample.run(game, "");

        UnityPlayer.Message failure = awaitMessage(mark);
        assertEquals("GoogleSignIn", failure.gameObject);
        assertEquals("GoogleSignedInFailure", failure.methodName);
        assertFalse("the reason is given", failure.message.isEmpty());
    }

    @Test
    public void signInWithoutATokenReachesGoogleSignedInFailure() throws InterruptedException {
        CustomUnityPlayerActivity game = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        int mark = UnityPlayer.getSentMessages().size();
        // Play services are not installed under Robolectric, so the sign-in ends without a token.
        GoogleSignInExample.run(game, "1234-example.apps.googleusercontent.com");

        assertEquals("GoogleSignedInFailure", awaitMessage(mark).methodName);
    }

    /** The first message since the mark; the sign-in answers from a worker thread via the main looper. */
    private static UnityPlayer.Message awaitMessage(int mark) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<UnityPlayer.Message> sent = UnityPlayer.getSentMessages();
            if (sent.size() > mark) {
                return sent.get(mark);
            }
            Thread.sleep(20);
        }
        fail("nothing reached Unity");
        return null;
    }
}
