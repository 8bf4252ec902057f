package com.torrifen.app.foo.bar;

import android.content.Context;

/**
 * Whether the zalbeto SDK runs in this app. It does unless the manifest meta-data
 * BundleHelper.ENABLED is false.
 */
public class SdkState {

    public static final SdkState INSTANCE = new SdkState();

    public boolean isEnabled(Context context) {
        return BundleHelper.getMetaData(context).getBoolean(BundleHelper.ENABLED, true);
    }
}
