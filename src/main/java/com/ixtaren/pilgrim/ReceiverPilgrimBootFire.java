/*
 * Logs each received broadcast, then copies all of its extras into a new explicit intent for
 * PilgrimBootService and passes that intent, with the context, to o.a.
 */
package com.ixtaren.pilgrim;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class ReceiverPilgrimBootFire extends WakefulBroadcastReceiver {

    public static final String TAG = "ReceiverPilgrimBootFire";

    @Override
    public void onReceive(Context context, Intent intent) {
        com.ixtaren.internal.util.e.a(TAG, TAG + " fired!");

        Intent siciIntent = new Intent(context, PilgrimBootService.class);
        siciIntent.putExtras(intent);
        o.a(context, siciIntent);
    }
}
