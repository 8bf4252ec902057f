// Stand-in for the in-app purchase helper's Base64 (com.mill.coders.purchases; no registry serves it).
package com.mill.coders.purchases.payments;

/**
 * Standard Base64 encoding without line breaks, handed on to android.util.Base64.
 */
public class Base64 {

    private Base64() {
    }

    public static String encode(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
