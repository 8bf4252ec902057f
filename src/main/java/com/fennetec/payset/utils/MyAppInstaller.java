package com.fennetec.payset.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Sends the user to install or update the ONE store service when the purchase client reports that
 * it is missing or too old. The calling activity stays open meanwhile, and no callback is fired.
 */
public class MyAppInstaller {
    private final static String TAG = MyAppInstaller.class.getSimpleName();

    /**
     * ONE store's own site, where the store and its service are downloaded; the ONE store app or
     * a browser opens it.
     */
    private static final String ONESTORE_DOWNLOAD_URL = "https://www.onestore.co.kr";

    public static void updateOrInstall(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ONESTORE_DOWNLOAD_URL));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device can open the page; the error is only logged.
            Log.e(TAG, e.toString());
        }
    }
}
