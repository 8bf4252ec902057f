package com.torrifen.app.foo.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cluifyshaded.android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Ends the run of a DeviceInfoHolder task (AdsFetchTask), as ReceiverDelegate does for
 * ApiTaskParams tasks.
 */
public final class WakefulTaskSupport {

    private WakefulTaskSupport() {
    }

    /**
     * The task keeps no values of this helper, so there is nothing to set up.
     */
    public static void init(DeviceInfoHolder task) {
    }

    /**
     * The task runs again as long as it has a delay between runs.
     */
    public static boolean isReady(DeviceInfoHolder task) {
        return task.getRetryDelay() > 0L;
    }

    /**
     * Stores the time of this run, schedules the next when reschedule is true, then ends the
     * broadcast.
     */
    public static void complete(DeviceInfoHolder task, Intent intent, BroadcastReceiver.PendingResult result, boolean reschedule, Context context) {
        task.getPreferences(context).edit().putLong(PreferencesSupport.STORED_TIME, System.currentTimeMillis()).apply();
        if (reschedule) {
            task.schedule(context);
        }
        ReceiverDelegate.finish(result, intent);
    }

    public static void release(DeviceInfoHolder task, Intent intent, Context context) {
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
