// Example, not a stand-in: does a Unity game's part against the location plug-in and the
// preferences dump of co.evravan.getrent, which only a Unity game calls. Runs with the
// UnityPlayer stand-in.
package standin.unity;

import co.evravan.getrent.location.Location;
import co.evravan.getrent.persistence.Persistence;

import com.talratro.appbase.CustomUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.List;

/**
 * Unity's part: start the plug-in, ask whether location is on, start updates in accuracy mode,
 * stop them, and read the preferences as JSON. The status and any last known position are sent
 * at once; every message the plug-in sent to Unity is printed.
 */
public class LocationPluginExample {

    public static void run(CustomUnityPlayerActivity game) {
        int first = UnityPlayer.getSentMessages().size();

        Location plugin = new Location();
        plugin.initPlugin(game);
        System.out.println("isLocationEnabled: " + plugin.isLocationEnabled());
        plugin.startLocationUpdates(0);
        plugin.stopLocationUpdates();
        System.out.println("getAllAsJSON: " + Persistence.getAllAsJSON(game));

        List<UnityPlayer.Message> sent = UnityPlayer.getSentMessages();
        for (UnityPlayer.Message message : sent.subList(first, sent.size())) {
            System.out.println(message);
        }
    }
}
