package com.torrifen.app.foo.bar;

import androidx.annotation.StringRes;

import com.torrifen.app.Utilities;

/**
 * String resources read through the application, so no Context is needed.
 */
public class StringResourceHelper {

    public static String getString(@StringRes int id) {
        return Utilities.getString(id);
    }
}
