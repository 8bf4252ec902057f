package com.torrifen.app.foo.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Identity of the app a receiver runs in: its application id, version code and first install
 * time, read from the package manager.
 */
public final class ContextIdentityHelper {

    private ContextIdentityHelper() {
    }

    /**
     * The identity is read on demand, so there is nothing to set up.
     */
    public static void init(BroadcastReceiver receiver) {
    }

    public static String getApplicationId(BroadcastReceiver receiver, Context context) {
        return context.getPackageName();
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(BroadcastReceiver receiver, Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int versionCode(BroadcastReceiver receiver, Context context) {
        return getVersionCode(receiver, context);
    }

    /**
     * Milliseconds since the epoch; 0 when the package cannot be read.
     */
    public static long getInstallTime(BroadcastReceiver receiver, Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0L : info.firstInstallTime;
    }

    public static long firstInstallTime(BroadcastReceiver receiver, Context context) {
        return getInstallTime(receiver, context);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
