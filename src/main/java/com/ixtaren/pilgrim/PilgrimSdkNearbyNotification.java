/*
 * Carries a list of NearbyVenue objects across a Parcel. The list is written with writeTypedList
 * and rebuilt in the Parcel constructor with createTypedArrayList and NearbyVenue.CREATOR, so each
 * element is recreated by that creator.
 */
package com.ixtaren.pilgrim;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class PilgrimSdkNearbyNotification implements Parcelable {

    public static final Creator<PilgrimSdkNearbyNotification>
            CREATOR = new Creator<PilgrimSdkNearbyNotification>() {

        @Override
        public PilgrimSdkNearbyNotification createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public PilgrimSdkNearbyNotification[] newArray(int size) {
            return new PilgrimSdkNearbyNotification[size];
        }

        public PilgrimSdkNearbyNotification readFromParcel(Parcel in) {
            return new PilgrimSdkNearbyNotification(in);
        }

        public PilgrimSdkNearbyNotification[] newTypedArray(int size) {
            return new PilgrimSdkNearbyNotification[size];
        }
    };

    private List<NearbyVenue> nearbyPlaces;

    protected PilgrimSdkNearbyNotification(List<NearbyVenue> nearbyPlaces) {
        this.nearbyPlaces = nearbyPlaces;
    }

    protected PilgrimSdkNearbyNotification(Parcel in) {
        // Builds a new list of the written size. A list that was written as null comes back as
        // null, and an empty list comes back empty.
        this.nearbyPlaces = in.createTypedArrayList(NearbyVenue.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes a count and then each element's own fields, with no class names, which is why the
        // reader has to supply NearbyVenue.CREATOR.
        parcel.writeTypedList(nearbyPlaces);
    }

    public List<NearbyVenue> getNearbyPlaces() {
        return nearbyPlaces;
    }
}
