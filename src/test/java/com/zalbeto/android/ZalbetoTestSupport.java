package com.zalbeto.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.torrifen.app.foo.bar.ElectionIntents;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The system's part for the background SDK's tests: the device's broadcasts reach the receivers
 * the manifest declares, alarms go off as the clock moves on, and a service a receiver started
 * runs with its intent (Robolectric records a started service without running it).
 */
final class ZalbetoTestSupport {

    private ZalbetoTestSupport() {
    }

    /**
     * A new process: the clean-up task that ZalbetoService registers once per process is kept in a
     * static, which Robolectric keeps from test to test; alarms go off on time.
     */
    static void newProcess() throws ReflectiveOperationException {
        Field task = ZalbetoService.class.getDeclaredField("garbageCollectorTask");
        task.setAccessible(true);
        task.set(null, null);
        ShadowAlarmManager.setAutoSchedule(true);
    }

    /** The device boots: the boot receiver starts the service, which holds the election. */
    static void bootAndElect() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        run(started(ElectionIntents.ELECTION));
        idle();
    }

    /** This app, alone with the SDK, wins the election and its service starts the tasks. */
    static void win() {
        bootAndElect();
        run(started(ElectionIntents.ELECTED));
        idle();
    }

    /** A Wi-Fi scan ends with these signal levels (2412 MHz): the dispatcher hands it on. */
    static void scan(int... levels) {
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < levels.length; i++) {
            ScanResult result = new ScanResult();
            result.BSSID = "02:00:00:00:00:0" + i;
            result.SSID = "net" + i;
            result.level = levels[i];
            result.frequency = 2412;
            results.add(result);
        }
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        run(started(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    /** The next start of ZalbetoService with this action; fails when there is none. */
    static Intent started(String action) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && ZalbetoService.class.getName().equals(intent.getComponent().getClassName())
                    && action.equals(intent.getAction())) {
                return intent;
            }
        }
        fail("ZalbetoService was not started with " + action);
        return null;
    }

    static void run(Intent intent) {
        Robolectric.buildIntentService(ZalbetoService.class, intent).create().handleIntent();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
