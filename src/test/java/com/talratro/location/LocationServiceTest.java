/*
 * Tests the location plug-in in its Unity host, with Robolectric's LocationManager shadow
 * supplying fixes, and reads what the plug-in sends to the LocationService game object as
 * method(message) strings. A last-known GPS fix flagged as mock must make both the initialization
 * result and the first update report MOCKED. Updates started again directly and fed a simulated
 * real fix must send latitude|longitude.
 */
package com.talratro.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.talratro.appbase.CustomUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.unity.LocationServiceExample;

/**
 * The fused-location plug-in in its Unity host, with the system's location service giving the
 * fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void mockLocationIsReportedAsSuch() throws Exception {
        CustomUnityPlayerActivity game = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        LocationManager locations = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and given its last-known fix before the example runs, so a fix
        // is there as soon as the plug-in starts.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location mock = fix(52.23, 21.01);
        mock.setMock(true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, mock);

        int mark = UnityPlayer.getSentMessages().size();
        LocationServiceExample.run(game);
        // idleFor moves the looper clock one second, so callbacks posted with a delay in that time
        // run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("InitializationResult(MOCKED)", "LocationUpdated(MOCKED)"), sentSince(mark));

        // A real fix, once updates run again, is sent as latitude|longitude.
        mark = UnityPlayer.getSentMessages().size();
        // Updates run only from here until after the idle, so the simulated fix is the one update
        // delivered.
        LocationService.startLocationUpdates();
        shadowOf(locations).simulateLocation(fix(48.85, 2.35));
        shadowOf(Looper.getMainLooper()).idle();
        LocationService.stopLocationUpdates();
        assertEquals(List.of("LocationUpdated(48.85|2.35)"), sentSince(mark));
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** "method(message)" for each message sent to the plug-in's Unity object since the mark. */
    private static List<String> sentSince(int mark) {
        List<UnityPlayer.Message> sent = UnityPlayer.getSentMessages();
        List<String> messages = new ArrayList<>();
        for (UnityPlayer.Message message : sent.subList(mark, sent.size())) {
            // Every message since the mark must be for LocationService; one for any other object
            // fails the test.
            assertEquals("LocationService", message.gameObject);
            messages.add(message.methodName + "(" + message.message + ")");
        }
        return messages;
    }
}
