// Stand-in for the place-detection SDK's location-fire service, part of its engine, which is
// not here: it only logs and releases the wake lock.
package com.ixtaren.pilgrim;

import android.app.IntentService;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Started by ReceiverPilgrimLocationClientFire each time the location client fires, with the
 * fire's extras. It logs the fire and releases the wake lock the receiver took.
 */
public class PilgrimLocationClientFireService extends IntentService {

    public static final String TAG = "PilgrimLocationClientFireService";

    public PilgrimLocationClientFireService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        com.ixtaren.internal.util.e.a(TAG, TAG + " handling a location client fire");

        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
