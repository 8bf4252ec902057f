package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of a DeviceInfoHolder task (AdsFetchTask): a file of its own, named after its
 * action, so that clearing it leaves the SDK's shared state (PreferencesHelper) alone.
 */
public final class PreferencesSupport {

    /**
     * Key of the time the task last finished, written by WakefulTaskSupport.complete.
     */
    static final String STORED_TIME = "storedTime";

    private PreferencesSupport() {
    }

    /**
     * The file is opened on demand, so there is nothing to set up.
     */
    public static void init(DeviceInfoHolder task) {
    }

    public static SharedPreferences sharedPreferences(DeviceInfoHolder task, Context context) {
        return context.getSharedPreferences(task.getTaskAction(), Context.MODE_PRIVATE);
    }

    public static void clear(DeviceInfoHolder task, Context context) {
        task.getPreferences(context).edit().clear().apply();
    }

    public static long storedTime(DeviceInfoHolder task, Context context) {
        return task.getPreferences(context).getLong(STORED_TIME, 0L);
    }
}
