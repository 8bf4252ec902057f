// Example, not a stand-in: does a Unity game's part against the fused-location plug-in
// (com.talratro.location.LocationService), which only a Unity game calls. Runs with the
// UnityPlayer stand-in.
package standin.unity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talratro.appbase.CustomUnityPlayerActivity;
import com.talratro.location.LocationService;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Unity's part: initialize the plug-in the way Unity's Java bridge reaches its private static
 * method (by reflection), start updates, ask for one position. Once the plug-in has answered the
 * initialization and the one position, every message it sent to Unity is printed and the
 * updates are stopped.
 */
public class LocationServiceExample {

    public static void run(CustomUnityPlayerActivity game) throws Exception {
        final int first = UnityPlayer.getSentMessages().size();

        Method initialize = LocationService.class.getDeclaredMethod("initialize", Activity.class, String.class);
        initialize.setAccessible(true);
        initialize.invoke(null, game, "LocationService");
        System.out.println("isMockLocationEnabled: " + LocationService.isMockLocationEnabled(game));
        LocationService.startLocationUpdates();
        LocationService.getLocationOnce();

        // The answers come from the fused location provider's thread; look again every 100 ms.
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                List<UnityPlayer.Message> sent = UnityPlayer.getSentMessages();
                List<UnityPlayer.Message> answers = sent.subList(first, sent.size());
                if (!has(answers, "InitializationResult") || !has(answers, "LocationUpdated")) {
                    main.postDelayed(this, 100);
                    return;
                }
                for (UnityPlayer.Message message : answers) {
                    System.out.println(message);
                }
                LocationService.stopLocationUpdates();
            }
        });
    }

    private static boolean has(List<UnityPlayer.Message> messages, String methodName) {
        for (UnityPlayer.Message message : messages) {
            if (message.methodName.equals(methodName)) {
                return true;
            }
        }
        return false;
    }
}
