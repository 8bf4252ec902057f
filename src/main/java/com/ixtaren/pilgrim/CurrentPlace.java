package com.ixtaren.pilgrim;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.api.types.Venue;

/**
 * The place the user is at: its venue and how sure the SDK is of the visit.
 */
public final class CurrentPlace implements Parcelable {

    public static final Creator<CurrentPlace> CREATOR = new Creator<CurrentPlace>() {
        @Override
        public CurrentPlace createFromParcel(Parcel in) {
            return new CurrentPlace(in);
        }

        @Override
        public CurrentPlace[] newArray(int size) {
            return new CurrentPlace[size];
        }
    };

    private Venue venue;
    private Confidence confidence;

    public CurrentPlace(Venue venue, Confidence confidence) {
        this.venue = venue;
        this.confidence = confidence;
    }

    /**
     * Reads the venue, then the confidence, in the order writeToParcel writes them.
     */
    CurrentPlace(Parcel in) {
        this.venue = in.readParcelable(Venue.class.getClassLoader());
        this.confidence = Confidence.values()[in.readInt()];
    }

    public Venue getVenue() {
        return venue;
    }

    public Confidence getConfidence() {
        return confidence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(venue, flags);
        dest.writeInt(confidence.ordinal());
    }
}
