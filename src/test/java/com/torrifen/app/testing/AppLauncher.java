/*
 * Boots the app the way a launch from the home screen would and reports what appears. Device
 * qualifiers are applied first, and then the app is started through GameTestSupport. The activity
 * is taken from a system property or the manifest's launcher entry, built, made visible, and the
 * main looper is drained. The view tree is then printed depth-first by dump and saved as an image
 * through Screenshots, and main lets the same test run outside a test runner.
 */
package com.torrifen.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the game as a phone would: the real AppController, then the manifest's launcher activity
 * (or -Dlauncher.activity=...), against the stand-in server (started here unless -Dgame.server
 * points elsewhere); lets the main looper run, prints the view tree and saves a screenshot to
 * target/screenshots/launch.png (or -Dlauncher.screenshot=name).
 *
 * Not part of the normal test run (surefire excludes it). Start it with
 *   mvn -q test -Dtest=AppLauncher
 * Optional: -Dlauncher.qualifiers=w411dp-h891dp-xxhdpi (Robolectric device qualifiers).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("launcher.qualifiers");
        // Qualifiers are set before the app starts, so resources and the activity are resolved for
        // that device.
        if (qualifiers != null && !qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        System.out.println("[launcher] server: " + GameTestSupport.server());
        // The app is started before any activity is built, since the activity runs inside it.
        GameTestSupport.startApp();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String activityName = System.getProperty("launcher.activity");
        // The property must be the activity's full class name, because that name is loaded with
        // Class.forName below.
        if (activityName != null && !activityName.isEmpty()) {
            intent = new Intent().setComponent(new ComponentName(app, activityName));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // An app with no MAIN/LAUNCHER activity gets a null launch intent, and the launch
            // stops here.
            if (intent == null) {
                throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            }
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[launcher] application: " + app.getClass().getName());
        System.out.println("[launcher] starting " + cls.getName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        // Drains work posted to the main looper during start-up, so the tree and the screenshot
        // show the screen once it settles.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        dump(root, "");
        String name = System.getProperty("launcher.screenshot", "launch");
        File png = Screenshots.save(root, name);
        // When save returns null, no path is printed.
        if (png != null) {
            System.out.println("[launcher] screenshot " + root.getWidth() + "x" + root.getHeight()
                    + ": " + png.getAbsolutePath());
        }
    }

    /**
     * Prints one line per view, depth-first, indenting two more spaces per level: class name, id
     * entry name, quoted text for TextViews and size, e.g. "[launcher]   TextView #title "Play"
     * [1080x120]".
     */
    private static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry makes the lookup throw, and the raw id is printed
                // in hex instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println("[launcher] " + line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** Plain main(): runs the launch above through JUnit, in this JVM. */
    public static void main(String[] args) {
        // Runs the test class in this JVM and prints each failure's stack trace.
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 0 on success and 1 on any failure, so scripts can check the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
