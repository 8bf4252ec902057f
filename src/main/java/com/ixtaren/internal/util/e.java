package com.ixtaren.internal.util;

import android.util.Log;

/**
 * The SDK's debug log: each line goes to logcat under the caller's tag.
 */
public final class e {

    private e() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
