package com.torrifen.app.foo.bar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import cluifyshaded.scala.concurrent.duration.FiniteDuration;

/**
 * Runs and schedules a DeviceInfoHolder task (AdsFetchTask) through ReceiverEvents' alarms, under
 * the task's action.
 */
public final class ScheduledTaskSupport {

    private ScheduledTaskSupport() {
    }

    /**
     * The task runs again a day after each run.
     */
    public static void init(DeviceInfoHolder task) {
        task.setRetryDelay(TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Keeps the broadcast open and starts the task's work when it should run; the work ends the
     * broadcast through finish.
     */
    public static void dispatch(DeviceInfoHolder task, Context context, Intent intent) {
        if (task.shouldRun(intent, context)) {
            task.execute(intent, task.goAsync(), context);
        }
    }

    /**
     * The broadcast has the task's action.
     */
    public static boolean isDue(DeviceInfoHolder task, Intent intent, Context context) {
        return task.getTaskAction().equals(intent.getAction());
    }

    public static void scheduleNext(DeviceInfoHolder task, Context context) {
        ReceiverEvents.set(context, task.getTaskAction(), new FiniteDuration(task.getRetryDelay(), TimeUnit.MILLISECONDS), null);
    }

    public static void scheduleDelayed(DeviceInfoHolder task, FiniteDuration runIn, Bundle extras, Context context) {
        ReceiverEvents.set(context, task.getTaskAction(), runIn, extras);
    }

    public static void scheduleExactRepeating(DeviceInfoHolder task, FiniteDuration runIn, FiniteDuration interval, Bundle extras, Context context) {
        ReceiverEvents.setRepeating(context, task.getTaskAction(), runIn, interval, extras, true);
    }

    public static void scheduleApproxRepeating(DeviceInfoHolder task, FiniteDuration runIn, FiniteDuration interval, Bundle extras, Context context) {
        ReceiverEvents.setRepeating(context, task.getTaskAction(), runIn, interval, extras, false);
    }
}
