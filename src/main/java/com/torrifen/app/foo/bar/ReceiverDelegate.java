package com.torrifen.app.foo.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cluifyshaded.android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Runs an ApiTaskParams task's work off the main thread, which network calls need, and ends the
 * broadcast when the work is done.
 */
public final class ReceiverDelegate {

    private ReceiverDelegate() {
    }

    /**
     * The task keeps no values of this helper, so there is nothing to set up.
     */
    public static void init(ApiTaskParams task) {
    }

    /**
     * Keeps the broadcast open and calls executeAsync on a new thread.
     */
    public static void execute(final ApiTaskParams task, final Intent intent, final Context context) {
        final BroadcastReceiver.PendingResult result = task.goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.executeAsync(intent, result, context);
            }
        }, task.getTaskName()).start();
    }

    /**
     * The task runs again, one interval after this run, as long as it has an interval.
     */
    public static boolean shouldRetry(ApiTaskParams task) {
        return task.getInterval() != null;
    }

    /**
     * Schedules the next run when reschedule is true, then ends the broadcast.
     */
    public static void complete(ApiTaskParams task, Intent intent, BroadcastReceiver.PendingResult result, boolean reschedule, Context context) {
        if (reschedule) {
            task.schedule(task.getInterval(), null, context);
        }
        finish(result, intent);
    }

    /**
     * Ends the broadcast and releases the wake lock the intent may hold (see
     * WakefulBroadcastReceiver.startWakefulService).
     */
    static void finish(BroadcastReceiver.PendingResult result, Intent intent) {
        result.finish();
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
