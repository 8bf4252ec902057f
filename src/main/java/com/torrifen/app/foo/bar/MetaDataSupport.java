/*
 * Forwards to BundleHelper, so metaData gives the application's manifest meta-data, or an empty
 * Bundle when there is none, and init sets nothing up.
 */
package com.torrifen.app.foo.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

/**
 * BundleHelper under the names AdsFetchTask uses.
 */
public final class MetaDataSupport {

    private MetaDataSupport() {
    }

    public static void init(BroadcastReceiver receiver) {
        BundleHelper.init(receiver);
    }

    public static Bundle metaData(BroadcastReceiver receiver, Context context) {
        return BundleHelper.getMetaData(receiver, context);
    }
}
