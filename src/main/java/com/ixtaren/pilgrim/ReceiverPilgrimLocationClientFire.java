/*
 * Copies the extras of each received broadcast into an explicit intent for
 * PilgrimLocationClientFireService and hands it to o.a. Any Exception thrown by that call is
 * caught and dropped, so it does not propagate out of onReceive.
 */
package com.ixtaren.pilgrim;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class ReceiverPilgrimLocationClientFire extends WakefulBroadcastReceiver {

    public static final String TAG = "ReceiverPilgrimLocationClientFire";

    @Override
    public void onReceive(Context context, Intent intent) {
        com.ixtaren.internal.util.e.a(TAG, TAG + " fired!");

        Intent locationClientFireIntent = new Intent(context, PilgrimLocationClientFireService.class);
        locationClientFireIntent.putExtras(intent);
        try {
            o.a(context, locationClientFireIntent);
        } catch (Exception ignored) {

        }
    }
}
