// Example, not a stand-in: does a Unity game's part against the Google sign-in plug-in
// (co.talratro.googlesigninunity.GoogleSignInBridge), which only a Unity game calls. Runs with
// the UnityPlayer stand-in.
package standin.unity;

import co.talratro.googlesigninunity.GoogleSignInBridge;
import co.talratro.googlesigninunity.SignInCallback;

import com.talratro.appbase.CustomUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.List;

/**
 * Unity's part: name the object that gets the result, then sign in with the given server client
 * id (an empty one fails at once). When the callback comes, on the main thread, it and every
 * message the plug-in sent to Unity are printed.
 */
public class GoogleSignInExample {

    public static void run(CustomUnityPlayerActivity game, String clientId) {
        final int first = UnityPlayer.getSentMessages().size();

        GoogleSignInBridge.init(game, "GoogleSignIn");
        // Java callers pass all four arguments: the default of the last is not seen from Java.
        GoogleSignInBridge.signInWithGoogle(clientId, game, new SignInCallback() {
            @Override
            public void onSuccess() {
                System.out.println("onSuccess");
                print(first);
            }

            @Override
            public void onFailure(String error) {
                System.out.println("onFailure: " + error);
                print(first);
            }
        }, true);
    }

    private static void print(int first) {
        List<UnityPlayer.Message> sent = UnityPlayer.getSentMessages();
        for (UnityPlayer.Message message : sent.subList(first, sent.size())) {
            System.out.println(message);
        }
    }
}
