package standin.unity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talratro.appbase.CustomUnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs ZendeskExample in the Unity host activity and prints the help-desk screens it opened. Not
 * a test and not part of the normal test run (its name matches no test pattern). Start it with
 *   mvn -q test -Dtest=ZendeskExampleRunner
 */
@RunWith(RobolectricTestRunner.class)
public class ZendeskExampleRunner {

    @Test
    public void run() {
        CustomUnityPlayerActivity game = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup().get();
        ZendeskExample.run(game);
        // Robolectric hands the started activities back latest first.
        Deque<Intent> opened = new ArrayDeque<>();
        for (Intent intent; (intent = shadowOf(game).getNextStartedActivity()) != null; ) {
            opened.push(intent);
        }
        for (Intent intent : opened) {
            System.out.println("opened " + intent.getComponent().getClassName() + " " + intent.getExtras());
        }
    }
}
