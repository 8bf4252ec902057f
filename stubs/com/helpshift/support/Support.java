// Stand-in for the Helpshift SDK's com.helpshift.support.Support (no registry serves the SDK).
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Support screens. This stand-in opens no screen: showFAQs records the request, and the metadata
 * callback is kept so it can be read or run. Both are static state the getters expose.
 */
public final class Support {

    private static final String TAG = "Helpshift";

    private static MetadataCallable metadataCallback;
    private static final List<ApiConfig> faqRequests = new ArrayList<ApiConfig>();

    private Support() {
    }

    /**
     * Records a request to show the FAQ screen with the given options.
     */
    public static void showFAQs(Activity activity, ApiConfig config) {
        faqRequests.add(config);
        Log.d(TAG, "showFAQs requested by " + activity.getClass().getName());
    }

    /**
     * Keeps the callback that supplies metadata for support requests. A later one replaces it.
     */
    public static void setMetadataCallback(MetadataCallable callback) {
        metadataCallback = callback;
    }

    public static MetadataCallable getMetadataCallback() {
        return metadataCallback;
    }

    /**
     * The options of every showFAQs call, oldest first.
     */
    public static List<ApiConfig> getFAQRequests() {
        return Collections.unmodifiableList(faqRequests);
    }
}
