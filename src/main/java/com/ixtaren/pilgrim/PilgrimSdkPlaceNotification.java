/*
 * Bundles a CurrentPlace, a FoursquareLocation and a content id string into one Parcelable.
 * writeToParcel emits them in the order place, location, id, and the Parcel constructor reads them
 * back in that same order. CREATOR routes unparcelling to that constructor. The getters return the
 * stored references as they are.
 */
package com.ixtaren.pilgrim;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixtaren.api.FoursquareLocation;

public final class PilgrimSdkPlaceNotification implements Parcelable {

    public static final Creator<PilgrimSdkPlaceNotification>
            CREATOR = new Creator<PilgrimSdkPlaceNotification>() {

        @Override
        public PilgrimSdkPlaceNotification createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public PilgrimSdkPlaceNotification[] newArray(int size) {
            return new PilgrimSdkPlaceNotification[size];
        }

        public PilgrimSdkPlaceNotification readFromParcel(@NonNull Parcel in) {
            return new PilgrimSdkPlaceNotification(in);
        }

        public PilgrimSdkPlaceNotification[] newTypedArray(int size) {
            return new PilgrimSdkPlaceNotification[size];
        }
    };

    @NonNull
    private CurrentPlace currentPlace;
    private FoursquareLocation currentLocation;
    private String contentId;

    protected PilgrimSdkPlaceNotification(@NonNull CurrentPlace currentPlace, FoursquareLocation currentLocation, String contentId) {
        this.currentPlace = currentPlace;
        this.currentLocation = currentLocation;
        this.contentId = contentId;
    }

    protected PilgrimSdkPlaceNotification(Parcel in) {
        // These three reads mirror writeToParcel one for one. If either side were reordered, the
        // location's bytes would be read as a place and every field after it would be wrong.
        this.currentPlace = in.readParcelable(CurrentPlace.class.getClassLoader());
        this.currentLocation = in.readParcelable(FoursquareLocation.class.getClassLoader());
        // readString gives back null when writeString was given null, so a missing content id
        // survives the round trip.
        this.contentId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Passes the caller's flags on to the nested parcelables so they are written in the same
        // context as this object.
        parcel.writeParcelable(currentPlace, i);
        parcel.writeParcelable(currentLocation, i);
        parcel.writeString(contentId);
    }

    /**
     * Get the content id of the notification
     *
     * @return contentId
     */
    public String getContentId() {
        return contentId;
    }

    /**
     * get Current location object
     *
     * @return Current location object
     */
    public FoursquareLocation getCurrentLocation() {
        return currentLocation;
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
}
