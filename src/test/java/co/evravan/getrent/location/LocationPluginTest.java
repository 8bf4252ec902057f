/*
 * Runs the location plug-in inside a Robolectric-built Unity host activity and checks the JSON it
 * sends to Unity's LocationPlugin object. The location fixes come from the shadow LocationManager.
 * Each test records a mark, the count of messages already sent, and reads only the messages that
 * come after it.
 */
package co.evravan.getrent.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.talratro.appbase.CustomUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.unity.LocationPluginExample;

/**
 * The location plug-in in its Unity host, with the system's location service giving the fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPluginTest {

    private CustomUnityPlayerActivity game;
    private LocationManager locations;

    @Before
    public void startGame() {
        // setup() drives the activity through create, start and resume, so the plug-in sees a
        // running host.
        game = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        locations = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled on the shadow manager, so fixes set or simulated for that provider are
        // served.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void locationUpdateReachesUnityAsThePluginFormatsIt() throws Exception {
        // No update is simulated in this test, so the single LocationUpdated expected below can
        // only come from this last known fix.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(52.23, 21.01));
        // The sent-message list keeps earlier messages, so only those from this index on are
        // checked.
        int mark = UnityPlayer.getSentMessages().size();
        LocationPluginExample.run(game);

        List<String> updates = sent(mark, "LocationUpdated");
        assertEquals(1, updates.size());
        JSONObject update = new JSONObject(updates.get(0));
        // A delta of 0 asks for an exact match: 52.23 has to pass through the plug-in's JSON
        // without change.
        assertEquals(52.23, update.getDouble("latitude"), 0);
        assertEquals(21.01, update.getDouble("longitude"), 0);
        assertEquals("gps", update.getString("provider"));
        assertFalse(update.getBoolean("isFromMockProvider"));
        // The first StatusUpdated message must be the string "1".
        assertEquals("location is on", "1", sent(mark, "StatusUpdated").get(0));
    }

    @Test
    public void mockLocationIsReportedAsSuch() throws Exception {
        Location plugin = new Location();
        plugin.initPlugin(game);
        plugin.startLocationUpdates(0);
        int mark = UnityPlayer.getSentMessages().size();
        android.location.Location mock = fix(48.85, 2.35);
        mock.setMock(true);
        // The shadow delivers the simulated fix through the main looper, so the idle call on the
        // next line has to run before the listener sees it.
        shadowOf(locations).simulateLocation(mock);
        shadowOf(Looper.getMainLooper()).idle();
        // Updates stop only after the idle call, so the mock fix is already delivered.
        plugin.stopLocationUpdates();

        assertTrue(new JSONObject(sent(mark, "LocationUpdated").get(0)).getBoolean("isFromMockProvider"));
    }

    private static android.location.Location fix(double latitude, double longitude) {
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** What the plug-in sent to this Unity method since the mark. */
    private static List<String> sent(int mark, String method) {
        List<UnityPlayer.Message> all = UnityPlayer.getSentMessages();
        List<String> messages = new ArrayList<>();
        // Matches on both the game object and the method name, and keeps the messages in the order
        // they were sent.
        for (UnityPlayer.Message message : all.subList(mark, all.size())) {
            if (message.gameObject.equals("LocationPlugin") && message.methodName.equals(method)) {
                messages.add(message.message);
            }
        }
        return messages;
    }
}
