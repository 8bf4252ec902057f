package com.torrifen.app.foo.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cluifyshaded.scala.concurrent.duration.FiniteDuration;

/**
 * A task that an alarm broadcast runs, with the values and hooks ReceiverEvents and
 * PreferencesHelper use (GarbageCollectorTask). ReceiverEvents.init sets the interval and
 * PreferencesHelper.init the preferences file and last-run key; the other names are read by
 * nothing.
 * AdsFetchTask carries this type too but runs through DeviceInfoHolder's hooks and keeps none of
 * these values, so every member but scheduleRepeating has a body: the hooks forward to the
 * helpers as GarbageCollectorTask's do, getters give null or 0 and setters keep nothing.
 */
public interface ScheduledTask {

    /**
     * Runs the task every interval, the first time after runIn.
     */
    void scheduleRepeating(FiniteDuration runIn, FiniteDuration interval, Bundle extras, Context context);

    /**
     * The broadcast action that runs the task.
     */
    default String taskClassName() { return null; }

    /**
     * The task's work, on the main thread.
     */
    default void execute(Intent intent, Context context) { }

    default boolean accepts(Intent intent, Context context) { return ReceiverEvents.accepts(this, intent, context); }

    default void schedule(FiniteDuration runIn, Bundle extras, Context context) { ReceiverEvents.schedule(this, runIn, extras, context); }

    default void scheduleInWindow(FiniteDuration runIn, FiniteDuration window, Bundle extras, Context context) { ReceiverEvents.scheduleInWindow(this, runIn, window, extras, context); }

    default void cancel(Context context) { ReceiverEvents.cancel(this, context); }

    default SharedPreferences preferences(Context context) { return PreferencesHelper.preferences(this, context); }

    /**
     * Milliseconds since the epoch of the last run; 0 before the first.
     */
    default long lastRun(Context context) { return PreferencesHelper.lastRun(this, context); }

    default void updateLastRun(Context context) { PreferencesHelper.updateLastRun(this, context); }

    default long firstInstallTime(Context context) { return ContextIdentityHelper.firstInstallTime((BroadcastReceiver) this, context); }

    default int versionCode(Context context) { return ContextIdentityHelper.versionCode((BroadcastReceiver) this, context); }

    default Bundle extras(Context context) { return BundleHelper.extras(this, context); }

    default FiniteDuration interval() { return null; }

    default void setInterval(FiniteDuration interval) { }

    default long window() { return 0L; }

    default void setWindow(long window) { }

    default long lastRunMillis() { return 0L; }

    default void setLastRunMillis(long lastRunMillis) { }

    default void setRequestCode(int requestCode) { }

    default String preferencesName() { return null; }

    default void setPreferencesName(String name) { }

    default String lastRunKey() { return null; }

    default void setLastRunKey(String key) { }

    default String actionKey() { return null; }

    default void setActionKey(String key) { }

    default String extrasKey() { return null; }

    default void setExtrasKey(String key) { }

    default String runInKey() { return null; }

    default void setRunInKey(String key) { }

    default void setIntervalKey(String key) { }

    default String windowKey() { return null; }

    default void setWindowKey(String key) { }

    default String requestCodeKey() { return null; }

    default void setRequestCodeKey(String key) { }

    default String taskIdKey() { return null; }

    default void setTaskIdKey(String key) { }

    default String versionKey() { return null; }

    default void setVersionKey(String key) { }

    default String installTimeKey() { return null; }

    default void setInstallTimeKey(String key) { }

    default String nextRunKey() { return null; }

    default void setNextRunKey(String key) { }

    default String repeatKey() { return null; }

    default void setRepeatKey(String key) { }

    default String errorKey() { return null; }

    default void setErrorKey(String key) { }

    default String timestampKey() { return null; }

    default void setTimestampKey(String key) { }

    default String sourceKey() { return null; }

    default void setSourceKey(String key) { }

    default String scheduleAction() { return null; }

    default void setScheduleAction(String action) { }

    default void setCancelAction(String action) { }

    default void setRunAction(String action) { }

    default String bootAction() { return null; }

    default void setBootAction(String action) { }

    default String wakeLockTag() { return null; }

    default void setWakeLockTag(String tag) { }
}
