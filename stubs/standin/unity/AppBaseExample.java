// Example, not a stand-in: does a Unity game's part against the helpers of
// com.talratro.appbase (KeyboardSize, SharedPreferencesHelper, FoursquareUnityBridge), which only
// a Unity game calls. Runs with the UnityPlayer stand-in.
package standin.unity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.talratro.appbase.CustomUnityPlayerActivity;
import com.talratro.appbase.FoursquareUnityBridge;
import com.talratro.appbase.KeyboardSize;
import com.talratro.appbase.SharedPreferencesHelper;
import com.unity3d.player.UnityPlayer;

import java.util.List;

/**
 * Unity's part: read and clear the native preferences, listen for the keyboard height, and start
 * the Foursquare login (its result reaches Unity when the sign-in screen returns, through the
 * activity's onActivityResult). After the next layout pass, every message the helpers sent to
 * Unity is printed.
 */
public class AppBaseExample {

    public static void run(CustomUnityPlayerActivity game) {
        final int first = UnityPlayer.getSentMessages().size();

        System.out.println("player_id: " + SharedPreferencesHelper.getSharedPreferencesStringForKey(game, "player_id"));
        System.out.println("tutorial_done: " + SharedPreferencesHelper.getSharedPreferencesBooleanForKey(game, "tutorial_done"));
        SharedPreferencesHelper.deleteNativePreferenceKey(game, "player_id");
        SharedPreferencesHelper.clearNativePreferences(game);

        KeyboardSize.init(game, "KeyboardListener");
        KeyboardSize.listenForWindowSizeChange(game);
        System.out.println("getKeyboardHeight: " + KeyboardSize.getKeyboardHeight());

        FoursquareUnityBridge.login(game, "YOUR_FOURSQUARE_CLIENT_ID", "YOUR_FOURSQUARE_CLIENT_SECRET", "YOUR_FOURSQUARE_KEY_HASH");

        // Added after KeyboardSize's listener, so on the next pass it runs after it.
        final View root = game.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                KeyboardSize.stopListeningForWindowSizeChange();
                List<UnityPlayer.Message> sent = UnityPlayer.getSentMessages();
                for (UnityPlayer.Message message : sent.subList(first, sent.size())) {
                    System.out.println(message);
                }
            }
        });
        root.requestLayout();
    }
}
