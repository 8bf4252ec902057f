package com.ixtaren.internal.util;

import android.os.Parcel;

/**
 * Reads and writes the nullable strings of the SDK's parcelable types. A null written is read
 * back as null.
 */
public final class i {

    private i() {
    }

    public static String a(Parcel in) {
        return in.readString();
    }

    public static void a(Parcel dest, String value) {
        dest.writeString(value);
    }
}
