package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored state, in the preferences file PREFERENCES: whether this app is the active one
 * of the election (since when), and the last run of ScheduledTasks.
 */
public final class PreferencesHelper {

    public static final String PREFERENCES = "com.zalbeto.android";

    private PreferencesHelper() {
    }

    /**
     * Sets the names the election's state is kept and read under, and the SDK version the app
     * votes with.
     */
    public static void init(ElectionState receiver) {
        receiver.setStatusKey("activeSince");
        receiver.setApiUrlKey(BundleHelper.API_URL);
        receiver.setEnabledKey(BundleHelper.ENABLED);
        receiver.setVoteValue(ElectionState.SDK_VERSION);
    }

    public static void init(ScheduledTask task) {
        task.setPreferencesName(PREFERENCES);
        task.setLastRunKey("lastRun");
    }

    public static SharedPreferences getPreferences(ElectionState receiver, Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static SharedPreferences preferences(ScheduledTask task, Context context) {
        return context.getSharedPreferences(task.preferencesName(), Context.MODE_PRIVATE);
    }

    /**
     * Marks this app as the winner of the election, from now on.
     */
    public static void activate(ElectionState receiver, Context context) {
        receiver.getPreferences(context).edit().putLong(receiver.getStatusKey(), System.currentTimeMillis()).apply();
    }

    /**
     * Puts this app back in its initial state after losing the election: not active.
     */
    public static void initialize(ElectionState receiver, Context context) {
        receiver.getPreferences(context).edit().remove(receiver.getStatusKey()).apply();
    }

    public static long getActiveSince(ElectionState receiver, Context context) {
        return receiver.getPreferences(context).getLong(receiver.getStatusKey(), 0L);
    }

    public static boolean isActive(ElectionState receiver, Context context) {
        return receiver.getActiveSince(context) > 0L;
    }

    public static long lastRun(ScheduledTask task, Context context) {
        return task.preferences(context).getLong(task.lastRunKey(), 0L);
    }

    public static void updateLastRun(ScheduledTask task, Context context) {
        task.preferences(context).edit().putLong(task.lastRunKey(), System.currentTimeMillis()).apply();
    }
}
