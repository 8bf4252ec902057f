/*
 * Drives the survey plug-in through PollfishExample in a Robolectric host activity, then checks
 * which methods of Unity's PollfishObject were called, and in what order. A mark taken before each
 * step limits the check to the messages that step produced. A second show() after the survey is
 * taken must report that none is available.
 */
package com.elravio.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talratro.appbase.CustomUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.unity.PollfishExample;

/**
 * The survey plug-in as Unity drives it from its host activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PollfishPluginTest {

    @Test
    public void pollfishEventsReachTheirUnityMethods() {
        CustomUnityPlayerActivity game = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        // The sent-message list keeps messages from before this test, so checks start at this
        // index.
        int mark = UnityPlayer.getSentMessages().size();
        PollfishExample.run(game);
        // Runs the callbacks the plug-in posted to the main looper, so their messages are sent
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is compared whole, so a missing, extra or reordered callback fails the test.
        assertEquals(Arrays.asList("surveyReceived", "surveyOpened", "surveyCompleted", "surveyClosed"), methodsSince(mark));

        // The one survey has been taken: showing again finds none.
        mark = UnityPlayer.getSentMessages().size();
        PollfishPlugin.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("surveyNotAvailable"), methodsSince(mark));
    }

    /** The methods of the Pollfish object called since the mark, in order. */
    private static List<String> methodsSince(int mark) {
        List<UnityPlayer.Message> sent = UnityPlayer.getSentMessages();
        List<String> methods = new ArrayList<>();
        for (UnityPlayer.Message message : sent.subList(mark, sent.size())) {
            // Any message to another game object fails inside this helper.
            assertEquals("PollfishObject", message.gameObject);
            methods.add(message.methodName);
        }
        return methods;
    }
}
