package com.renterio.util;

import android.content.Context;

import com.renterio.Constant;

/**
 * Small helpers shared by the pay set: the pay type of this build, the package name, and the
 * clean-up of a signature before it is sent as a header.
 */
public class Utils {

    /**
     * The pay type is read from the end of the package name: each store build's application id
     * ends with its store's suffix from Constant.PACKAGESUFFIX, in either spelling (for example
     * "...onestore" or "...OneStore" gives "2"). A package that names no store gives null, which
     * FenneTecPaySet.onCreate reports as "onCreate error".
     */
    public static String getCurrentPayType(Context context) {
        String packageName = getPackageName(context);
        if (packageName.endsWith(Constant.PACKAGESUFFIX.Mi) || packageName.endsWith(Constant.PACKAGESUFFIX.mi)) {
            return Constant.PAYTYPE.MI;
        }
        if (packageName.endsWith(Constant.PACKAGESUFFIX.OneStore) || packageName.endsWith(Constant.PACKAGESUFFIX.onestore)) {
            return Constant.PAYTYPE.ONESTORE;
        }
        if (packageName.endsWith(Constant.PACKAGESUFFIX.Samsung) || packageName.endsWith(Constant.PACKAGESUFFIX.samsung)) {
            return Constant.PAYTYPE.SAMSUNG;
        }
        return null;
    }

    /**
     * The package name of the given context, which the payment and order bodies carry.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Trims the text and removes every space and line break inside it. A Base64 signature may come
     * wrapped over several lines, and a header value cannot hold a line break.
     */
    public static String trimReplace(String str) {
        return str.trim().replaceAll("\\s", "");
    }
}
