/*
 * Parcelable creator that builds Groups from a Parcel through the package-private constructor and
 * makes arrays of the requested size.
 */
package com.ixtaren.api.types;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupsCreator implements Parcelable.Creator<Groups> {
    public Groups createFromParcel(Parcel in) {
        return new Groups(in);
    }

    public Groups[] newArray(int size) {
        return new Groups[size];
    }
}
