package com.torrifen.app.foo.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data, where the SDK's settings live.
 */
public final class BundleHelper {

    /**
     * Meta-data key of the API server's base url (for example http://localhost:8080), to which
     * ApiClient posts the singleton data.
     */
    public static final String API_URL = "com.zalbeto.API_URL";

    /**
     * Meta-data key of a boolean that turns the SDK off when false (see SdkState).
     */
    public static final String ENABLED = "com.zalbeto.ENABLED";

    private BundleHelper() {
    }

    /**
     * A receiver keeps no meta-data values of its own, so there is nothing to set up.
     */
    public static void init(BroadcastReceiver receiver) {
    }

    public static Bundle getMetaData(BroadcastReceiver receiver, Context context) {
        return getMetaData(context);
    }

    /**
     * The meta-data of the application; an empty Bundle when the manifest has none.
     */
    public static Bundle getMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * GarbageCollectorTask's name for the application's meta-data.
     */
    public static Bundle extras(ScheduledTask task, Context context) {
        return getMetaData(context);
    }
}
