package com.torrifen.app.foo.bar;

import com.torrifen.app.Utilities;

/**
 * Null-safe string helpers used by some models; the same as Utilities.isEmpty and Utilities.safe.
 */
public class ap {

    /**
     * True for null or "".
     */
    public static boolean a(CharSequence value) {
        return Utilities.isEmpty(value);
    }

    /**
     * value, or "-" when it is null or empty.
     */
    public static String a(String value) {
        return Utilities.safe(value);
    }
}
