package com.torrifen.app.foo.bar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import cluifyshaded.scala.concurrent.duration.FiniteDuration;

/**
 * Runs and schedules tasks that are broadcast receivers. A task runs when a broadcast with its
 * action reaches it; the schedules are AlarmManager alarms that send that broadcast to this app
 * only, so they reach both tasks declared in the manifest and tasks registered at run time
 * (GarbageCollectorTask). ScheduledTaskSupport schedules through the same alarms.
 */
public final class ReceiverEvents {

    private ReceiverEvents() {
    }

    /**
     * The upload task runs under its task name, every 30 minutes.
     */
    public static void init(ApiTaskParams task) {
        task.setTaskAction(task.getTaskName());
        task.setInterval(new FiniteDuration(30, TimeUnit.MINUTES));
    }

    /**
     * A ScheduledTask runs once a day.
     */
    public static void init(ScheduledTask task) {
        task.setInterval(new FiniteDuration(1, TimeUnit.DAYS));
    }

    /**
     * Runs the task when it can; a run skipped only for want of network is scheduled again, one
     * interval later, as a run that completes is.
     */
    public static void onReceive(ApiTaskParams task, Context context, Intent intent) {
        if (task.canExecute(intent, context)) {
            task.execute(intent, context);
        } else if (canExecute(task, intent, context)) {
            task.schedule(task.getInterval(), null, context);
        }
    }

    /**
     * Runs the task when the broadcast is meant for it, and records the run.
     */
    public static void onReceive(ScheduledTask task, Context context, Intent intent) {
        if (task.accepts(intent, context)) {
            task.execute(intent, context);
            task.updateLastRun(context);
        }
    }

    /**
     * The broadcast has the task's action, and this app is the one the election made active.
     */
    public static boolean canExecute(ApiTaskParams task, Intent intent, Context context) {
        return task.getTaskAction().equals(intent.getAction()) && PreferencesHelper.isActive(task, context);
    }

    public static boolean accepts(ScheduledTask task, Intent intent, Context context) {
        return task.taskClassName().equals(intent.getAction());
    }

    /**
     * The alarm carries no extras of its own: its action names the task.
     */
    public static Bundle buildExtras(ScheduledTask task) {
        return new Bundle();
    }

    public static void schedule(ApiTaskParams task, FiniteDuration runIn, Bundle extras, Context context) {
        set(context, task.getTaskAction(), runIn, extras);
    }

    public static void schedule(ScheduledTask task, FiniteDuration runIn, Bundle extras, Context context) {
        set(context, task.taskClassName(), runIn, extras);
    }

    public static void scheduleRepeating(ApiTaskParams task, FiniteDuration runIn, FiniteDuration interval, Bundle extras, Context context) {
        setRepeating(context, task.getTaskAction(), runIn, interval, extras, true);
    }

    public static void scheduleRepeating(ScheduledTask task, FiniteDuration runIn, FiniteDuration interval, Bundle extras, Context context) {
        setRepeating(context, task.taskClassName(), runIn, interval, extras, true);
    }

    /**
     * Replaces the task's schedule with a repeating one.
     */
    public static void rescheduleRepeating(ApiTaskParams task, FiniteDuration runIn, FiniteDuration interval, Bundle extras, Context context) {
        cancel(context, task.getTaskAction());
        setRepeating(context, task.getTaskAction(), runIn, interval, extras, true);
    }

    /**
     * One run within window after runIn; the system picks the moment, to save battery.
     */
    public static void scheduleInWindow(ScheduledTask task, FiniteDuration runIn, FiniteDuration window, Bundle extras, Context context) {
        alarms(context).setWindow(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + runIn.toMillis(),
                window.toMillis(), operation(context, task.taskClassName(), extras));
    }

    public static void cancel(ApiTaskParams task, Context context) {
        cancel(context, task.getTaskAction());
    }

    public static void cancel(ScheduledTask task, Context context) {
        cancel(context, task.taskClassName());
    }

    /**
     * One run after runIn.
     */
    static void set(Context context, String action, FiniteDuration runIn, Bundle extras) {
        alarms(context).set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + runIn.toMillis(),
                operation(context, action, extras));
    }

    /**
     * A run after runIn and then every interval; inexact lets the system batch the runs with other
     * alarms.
     */
    static void setRepeating(Context context, String action, FiniteDuration runIn, FiniteDuration interval, Bundle extras, boolean exact) {
        long triggerAt = SystemClock.elapsedRealtime() + runIn.toMillis();
        if (exact) {
            alarms(context).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, interval.toMillis(), operation(context, action, extras));
        } else {
            alarms(context).setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, interval.toMillis(), operation(context, action, extras));
        }
    }

    static void cancel(Context context, String action) {
        alarms(context).cancel(operation(context, action, null));
    }

    /**
     * The broadcast the alarm sends. Alarms of one action share it, so a new schedule replaces
     * the previous one.
     */
    private static PendingIntent operation(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
