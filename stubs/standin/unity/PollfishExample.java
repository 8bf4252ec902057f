// Example, not a stand-in: does a Unity game's part against the Pollfish plug-in
// (com.elravio.main.PollfishPlugin), which only a Unity game calls. Runs with the Pollfish and
// UnityPlayer stand-ins.
package standin.unity;

import android.os.Handler;
import android.os.Looper;

import com.elravio.main.PollfishPlugin;
import com.talratro.appbase.CustomUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.List;

/**
 * Unity's part: name the object that gets the survey events, start Pollfish, show the survey.
 * The events come later on the main thread; once those queued by then have run, every message
 * the plug-in sent to Unity is printed.
 */
public class PollfishExample {

    public static void run(CustomUnityPlayerActivity game) {
        final int first = UnityPlayer.getSentMessages().size();

        HashMap<String, String> userProperties = new HashMap<String, String>();
        userProperties.put("level", "12");
        PollfishPlugin.setEventObjectPollfish("PollfishObject");
        PollfishPlugin.init("YOUR_POLLFISH_API_KEY", 0, 5, "", false, false, userProperties, false);
        System.out.println("isPollfishPresent: " + PollfishPlugin.isPollfishPresent());
        PollfishPlugin.show();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<UnityPlayer.Message> sent = UnityPlayer.getSentMessages();
                for (UnityPlayer.Message message : sent.subList(first, sent.size())) {
                    System.out.println(message);
                }
                System.out.println("shouldQuit: " + PollfishPlugin.shouldQuit());
            }
        });
    }
}
