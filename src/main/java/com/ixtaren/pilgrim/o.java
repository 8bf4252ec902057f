package com.ixtaren.pilgrim;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Starts an SDK service for a receiver's fire. The device is kept awake until the service calls
 * WakefulBroadcastReceiver.completeWakefulIntent with the same intent.
 */
final class o {

    private o() {
    }

    static void a(Context context, Intent intent) {
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }
}
