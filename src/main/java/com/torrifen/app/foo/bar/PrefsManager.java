/*
 * Reads and writes int preferences by forwarding each call to AppPreferences, so storage and
 * defaults are decided entirely there.
 */
package com.torrifen.app.foo.bar;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.enums.PrefsKeys;

/**
 * Int preferences, kept in AppPreferences.
 */
public class PrefsManager {

    public static int getInt(PrefsKeys key) {
        return AppPreferences.getInt(key);
    }

    public static void putInt(PrefsKeys key, int value) {
        AppPreferences.putInt(key, value);
    }
}
