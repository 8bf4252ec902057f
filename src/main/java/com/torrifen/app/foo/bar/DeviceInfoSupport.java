package com.torrifen.app.foo.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.SystemClock;

/**
 * ContextIdentityHelper under the names AdsFetchTask uses, plus the time since boot.
 */
public final class DeviceInfoSupport {

    private DeviceInfoSupport() {
    }

    public static void init(BroadcastReceiver receiver) {
        ContextIdentityHelper.init(receiver);
    }

    public static int versionCode(BroadcastReceiver receiver, Context context) {
        return ContextIdentityHelper.getVersionCode(receiver, context);
    }

    /**
     * Milliseconds since the device booted, sleep included.
     */
    public static long elapsedTime(BroadcastReceiver receiver, Context context) {
        return SystemClock.elapsedRealtime();
    }
}
