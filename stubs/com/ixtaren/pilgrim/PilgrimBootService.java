// Stand-in for the place-detection SDK's boot service, part of its engine, which is not here:
// it only logs and releases the wake lock.
package com.ixtaren.pilgrim;

import android.app.IntentService;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Started by ReceiverPilgrimBootFire after the device boots, with the boot broadcast's extras.
 * It logs the fire and releases the wake lock the receiver took.
 */
public class PilgrimBootService extends IntentService {

    public static final String TAG = "PilgrimBootService";

    public PilgrimBootService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        com.ixtaren.internal.util.e.a(TAG, TAG + " started after boot");

        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
