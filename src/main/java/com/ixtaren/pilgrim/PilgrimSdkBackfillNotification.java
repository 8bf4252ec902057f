/*
 * Wraps a single CurrentPlace so it can travel inside a Parcel. The only state is that reference:
 * writeToParcel stores it with writeParcelable, and the Parcel constructor reads it back when
 * CREATOR unparcels, so the write and the read must stay in step.
 */
package com.ixtaren.pilgrim;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Current place notification object parcel.
 */
public final class PilgrimSdkBackfillNotification implements Parcelable {

    /**
     * Required by the Parcelable contract. createFromParcel and readFromParcel both end in the
     * protected Parcel constructor, so any change to the wire format only has to be mirrored
     * there.
     */
    public static final Creator<PilgrimSdkBackfillNotification>
            CREATOR = new Creator<PilgrimSdkBackfillNotification>() {

        @Override
        public PilgrimSdkBackfillNotification createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public PilgrimSdkBackfillNotification[] newArray(int size) {
            return new PilgrimSdkBackfillNotification[size];
        }

        public PilgrimSdkBackfillNotification readFromParcel(@NonNull Parcel in) {
            return new PilgrimSdkBackfillNotification(in);
        }

        public PilgrimSdkBackfillNotification[] newTypedArray(int size) {
            return new PilgrimSdkBackfillNotification[size];
        }
    };

    @NonNull
    private CurrentPlace currentPlace;

    protected PilgrimSdkBackfillNotification(@NonNull CurrentPlace currentPlace) {
        this.currentPlace = currentPlace;
    }

    protected PilgrimSdkBackfillNotification(@NonNull Parcel source) {
        // Passes CurrentPlace's class loader so readParcelable can resolve the class name stored
        // by writeParcelable. It must read exactly the one parcelable that writeToParcel writes.
        currentPlace = source.readParcelable(CurrentPlace.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * get Current place object
     *
     * @return Current place object
     */
    @NonNull
    public CurrentPlace getCurrentPlace() {
        return currentPlace;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currentPlace, flags);
    }
}
