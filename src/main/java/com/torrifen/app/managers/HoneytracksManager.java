package com.torrifen.app.managers;

import android.util.Log;

/**
 * Analytics sink for game events. Events are written to the log only; nothing is sent anywhere.
 */
public class HoneytracksManager {

    private static final String TAG = "HoneytracksManager";

    public void trackEvent(String event) {
        Log.d(TAG, "trackEvent: " + event);
    }
}
