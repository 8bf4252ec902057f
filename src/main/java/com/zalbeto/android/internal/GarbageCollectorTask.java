/*
 * A wakeful broadcast receiver that acts as the scheduled task for a garbage collector. The
 * constructor hands the instance to four helper init calls, then fixes its tag and task class
 * name. The many accessors hold the keys, actions and timing values that live on the task.
 * Scheduling, cancelling, intent matching and receiving are forwarded to ReceiverEvents with this
 * as the first argument. Preferences and persisted last-run times go through PreferencesHelper,
 * install time and version code through ContextIdentityHelper, and extras through BundleHelper.
 * The work itself is execute, which passes the current time in seconds to the collector and logs
 * any non-fatal failure instead of letting it escape.
 */
package com.zalbeto.android.internal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cluifyshaded.android.support.v4.content.WakefulBroadcastReceiver;
import cluifyshaded.scala.Option;
import cluifyshaded.scala.Some;
import cluifyshaded.scala.concurrent.duration.FiniteDuration;
import cluifyshaded.scala.runtime.BoxedUnit;
import cluifyshaded.scala.util.control.NonFatal$;

import com.torrifen.app.foo.bar.ContextIdentityHelper;
import com.torrifen.app.foo.bar.Logger;
import com.torrifen.app.foo.bar.BundleHelper;
import com.torrifen.app.foo.bar.PreferencesHelper;
import com.torrifen.app.foo.bar.GarbageCollector;
import com.torrifen.app.foo.bar.ScheduledTask;
import com.torrifen.app.foo.bar.ReceiverEvents;

/**
 * Scheduled task that runs the garbage collector.
 */
public class GarbageCollectorTask extends WakefulBroadcastReceiver implements ScheduledTask {

    /**
     * Performs the actual collection. execute is its only user here, and it is never replaced
     * after construction.
     */
    private final GarbageCollector collector;

    /**
     * The four helper init calls receive this before tag and taskClassName are assigned, so those
     * two final fields are still null while the helpers run.
     */
    public GarbageCollectorTask(GarbageCollector collector) {
        super();
        this.collector = collector;
        BundleHelper.init(this);
        ContextIdentityHelper.init(this);
        PreferencesHelper.init(this);
        ReceiverEvents.init(this);
        tag = "GarbageCollectorTask";
        taskClassName = "com.zalbeto.android.task.GarbageCollector";
    }

    public Bundle buildExtras() {
        return ReceiverEvents.buildExtras(this);
    }

    @Override
    public void setLastRunMillis(long value) {
        this.lastRunMillis = value;
    }

    @Override
    public void setInterval(FiniteDuration value) {
        this.interval = value;
    }

    @Override
    public void schedule(FiniteDuration runIn, Bundle bundle, Context mContext) {
        // runIn and bundle pass through unchanged. One-shot, repeating and windowed scheduling
        // differ only in which ReceiverEvents method they call.
        ReceiverEvents.schedule(this, runIn, bundle, mContext);
    }

    @Override
    public void scheduleRepeating(FiniteDuration runIn, FiniteDuration interval, Bundle bundle, Context mContext) {
        ReceiverEvents.scheduleRepeating(this, runIn, interval, bundle, mContext);
    }

    @Override
    public SharedPreferences preferences(Context mContext) {
        // Preferences are obtained through PreferencesHelper from this task and the given context.
        return PreferencesHelper.preferences(this, mContext);
    }

    @Override
    public void setRequestCode(int value) {
        this.requestCode = value;
    }

    @Override
    public void setWindow(long value) {
        this.window = value;
    }

    @Override
    public void scheduleInWindow(FiniteDuration runIn, FiniteDuration window, Bundle bundle, Context mContext) {
        ReceiverEvents.scheduleInWindow(this, runIn, window, bundle, mContext);
    }

    @Override
    public boolean accepts(Intent receiverIntent, Context mContext) {
        // ReceiverEvents decides whether an incoming intent belongs to this task, not this class.
        return ReceiverEvents.accepts(this, receiverIntent, mContext);
    }

    @Override
    public void updateLastRun(Context context) {
        // The last-run time is persisted and read back through PreferencesHelper, separately from
        // the in-memory lastRunMillis field.
        PreferencesHelper.updateLastRun(this, context);
    }

    @Override
    public long lastRun(Context mContext) {
        return PreferencesHelper.lastRun(this, mContext);
    }

    @Override
    public String actionKey() {
        return this.actionKey;
    }

    @Override
    public void setActionKey(String value) {
        this.actionKey = value;
    }

    @Override
    public String extrasKey() {
        return this.extrasKey;
    }

    @Override
    public void setExtrasKey(String value) {
        this.extrasKey = value;
    }

    @Override
    public long firstInstallTime(Context context) {
        // Install time and version code are read from the context by ContextIdentityHelper; this
        // class caches neither.
        return ContextIdentityHelper.firstInstallTime(this, context);
    }

    @Override
    public String runInKey() {
        return this.runInKey;
    }

    @Override
    public void setRunInKey(String value) {
        this.runInKey = value;
    }

    @Override
    public int versionCode(Context context) {
        return ContextIdentityHelper.versionCode(this, context);
    }

    @Override
    public String windowKey() {
        return this.windowKey;
    }

    @Override
    public void setIntervalKey(String value) {
        this.intervalKey = value;
    }

    @Override
    public Bundle extras(Context mContext) {
        // Run extras are looked up through BundleHelper using the context, unlike buildExtras,
        // which asks ReceiverEvents.
        return BundleHelper.extras(this, mContext);
    }

    @Override
    public String lastRunKey() {
        return this.lastRunKey;
    }

    @Override
    public void setWindowKey(String value) {
        this.windowKey = value;
    }

    @Override
    public String requestCodeKey() {
        return this.requestCodeKey;
    }

    @Override
    public void cancel(Context mContext) {
        ReceiverEvents.cancel(this, mContext);
    }

    @Override
    public void setLastRunKey(String value) {
        this.lastRunKey = value;
    }

    @Override
    public String preferencesName() {
        return this.preferencesName;
    }

    @Override
    public void setRequestCodeKey(String value) {
        this.requestCodeKey = value;
    }

    @Override
    public String scheduleAction() {
        return this.scheduleAction;
    }

    @Override
    public void setPreferencesName(String value) {
        this.preferencesName = value;
    }

    @Override
    public String wakeLockTag() {
        return this.wakeLockTag;
    }

    @Override
    public void setScheduleAction(String value) {
        this.scheduleAction = value;
    }

    @Override
    public String bootAction() {
        return this.bootAction;
    }

    @Override
    public void setCancelAction(String value) {
        this.cancelAction = value;
    }

    @Override
    public String taskIdKey() {
        return this.taskIdKey;
    }

    @Override
    public void setRunAction(String value) {
        this.runAction = value;
    }

    @Override
    public String versionKey() {
        return this.versionKey;
    }

    @Override
    public void setWakeLockTag(String value) {
        this.wakeLockTag = value;
    }

    @Override
    public long lastRunMillis() {
        return this.lastRunMillis;
    }

    /**
     * Every broadcast delivered to this receiver goes straight to ReceiverEvents.onReceive along
     * with this task.
     */
    @Override
    public void onReceive(Context mContext, Intent receiverIntent) {
        ReceiverEvents.onReceive(this, mContext, receiverIntent);
    }

    @Override
    public String installTimeKey() {
        return this.installTimeKey;
    }

    @Override
    public void setBootAction(String value) {
        this.bootAction = value;
    }

    @Override
    public String nextRunKey() {
        return this.nextRunKey;
    }

    @Override
    public void setTaskIdKey(String value) {
        this.taskIdKey = value;
    }

    @Override
    public String repeatKey() {
        return this.repeatKey;
    }

    @Override
    public void setVersionKey(String value) {
        this.versionKey = value;
    }

    @Override
    public String errorKey() {
        return this.errorKey;
    }

    @Override
    public void setInstallTimeKey(String value) {
        this.installTimeKey = value;
    }

    @Override
    public String timestampKey() {
        return this.timestampKey;
    }

    @Override
    public void setNextRunKey(String value) {
        this.nextRunKey = value;
    }

    @Override
    public String sourceKey() {
        return this.sourceKey;
    }

    @Override
    public void setRepeatKey(String value) {
        this.repeatKey = value;
    }

    @Override
    public FiniteDuration interval() {
        return this.interval;
    }

    @Override
    public void setErrorKey(String value) {
        this.errorKey = value;
    }

    @Override
    public long window() {
        return this.window;
    }

    @Override
    public void setTimestampKey(String value) {
        this.timestampKey = value;
    }

    @Override
    public void setSourceKey(String value) {
        this.sourceKey = value;
    }

    /**
     * Mutable state set only through the setters above. Nothing in this class assigns it
     * otherwise, so until a setter runs these fields hold Java defaults such as 0 and null.
     */
    private long lastRunMillis;
    private FiniteDuration interval;
    private long window;
    private String actionKey;
    private String extrasKey;
    private String runInKey;
    private int requestCode;
    private String intervalKey;
    private String windowKey;
    private String lastRunKey;
    private String requestCodeKey;
    private String preferencesName;
    private String scheduleAction;
    private String cancelAction;
    private String runAction;
    private String wakeLockTag;
    private String bootAction;
    private String taskIdKey;
    private String versionKey;
    private String installTimeKey;
    private String nextRunKey;
    private String repeatKey;
    private String errorKey;
    private String timestampKey;
    private String sourceKey;
    /**
     * Both are set once in the constructor. tag labels log entries from execute, and taskClassName
     * is what taskClassName() returns.
     */
    private final String tag;
    private final String taskClassName;


    private String getTag() {
        return this.tag;
    }

    @Override
    public String taskClassName() {
        return this.taskClassName;
    }

    @Override
    public void execute(Intent intent, Context context) {
        // The wall-clock milliseconds are divided by 1000 with integer division, e.g. 5500 ms
        // becomes 5 s, so the fraction of a second is dropped.
        try {
            // current time in seconds
            collector.collect(System.currentTimeMillis() / 1000L, context);
        } catch (Throwable error) {
            Option failure = NonFatal$.MODULE$.unapply(error);
            // NonFatal gives an empty Option for fatal errors such as VirtualMachineError,
            // InterruptedException and LinkageError, and those are rethrown. Every other throwable
            // is logged and swallowed, so a failed run returns normally.
            if(failure.isEmpty()) {
                throw error;
            }

            Throwable e = (Throwable)failure.get();
            // The error is logged under the GarbageCollectorTask tag with the cause attached and
            // the context passed through.
            Logger.instance.error(this.getTag(), "Error performing GC", new Some(e), context);
            BoxedUnit unit = BoxedUnit.UNIT;
        }

    }
}
