package com.torrifen.app.foo.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cluifyshaded.scala.concurrent.duration.FiniteDuration;

/**
 * A task that talks to the API server, run by ReceiverEvents and ReceiverDelegate. It runs only in
 * the app that won the election, so it shares the election's state. ReceiverEvents.init sets the
 * task action and the interval between runs.
 */
public interface ApiTaskParams extends ElectionState {

    /**
     * The broadcast action that runs the task.
     */
    String getTaskName();

    String getTaskAction();

    void setTaskAction(String action);

    FiniteDuration getInterval();

    void setInterval(FiniteDuration interval);

    long getTimeout();

    void setTimeout(long timeout);

    long getTriggerTime();

    void setTriggerTime(long time);

    boolean canExecute(Intent intent, Context context);

    /**
     * Runs the task off the main thread (see ReceiverDelegate.execute).
     */
    void execute(Intent intent, Context context);

    /**
     * The task's work, on a worker thread; it ends with complete.
     */
    void executeAsync(Intent intent, BroadcastReceiver.PendingResult result, Context context);

    void complete(Intent intent, BroadcastReceiver.PendingResult result, boolean reschedule, Context context);

    void schedule(FiniteDuration runIn, Bundle extras, Context context);

    void scheduleRepeating(FiniteDuration runIn, FiniteDuration interval, Bundle extras, Context context);

    void rescheduleRepeating(FiniteDuration runIn, FiniteDuration interval, Bundle extras, Context context);

    void cancel(Context context);

    /**
     * BroadcastReceiver.goAsync, which every task has.
     */
    BroadcastReceiver.PendingResult goAsync();
}
