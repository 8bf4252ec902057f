// Stand-in for Google Play services' com.google.android.gms.gcm.GcmListenerService (play-services-gcm is not served).
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Receives push messages. A message arrives as an Intent with the action
 * com.google.android.c2dm.intent.RECEIVE: its "from" extra names the sender and the other extras
 * are the message data, which go to onMessageReceived. The subclass needs a service entry in the
 * manifest with that action in its intent filter.
 */
public abstract class GcmListenerService extends Service {

    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_FROM = "from";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
            Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            String from = data.getString(EXTRA_FROM);
            data.remove(EXTRA_FROM);
            onMessageReceived(from, data);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Called for each message received, with its sender and data.
     */
    public void onMessageReceived(String from, Bundle data) {
    }

    /**
     * Messages come only through onStartCommand, so there is nothing to bind to.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
