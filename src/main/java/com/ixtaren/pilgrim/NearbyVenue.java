/*
 * Wraps one Venue so a nearby venue can travel in a Parcel; the venue is written with
 * writeParcelable and rebuilt through Venue's CREATOR.
 */
package com.ixtaren.pilgrim;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.api.types.Venue;

/**
 * A venue near the user, as listed in a nearby notification.
 */
public final class NearbyVenue implements Parcelable {

    public static final Creator<NearbyVenue> CREATOR = new Creator<NearbyVenue>() {
        @Override
        public NearbyVenue createFromParcel(Parcel in) {
            return new NearbyVenue(in);
        }

        @Override
        public NearbyVenue[] newArray(int size) {
            return new NearbyVenue[size];
        }
    };

    private Venue venue;

    public NearbyVenue(Venue venue) {
        this.venue = venue;
    }

    NearbyVenue(Parcel in) {
        // writeParcelable stores the class name before the fields, and this class loader finds
        // Venue and its CREATOR on reading; a null venue reads back as null.
        this.venue = in.readParcelable(Venue.class.getClassLoader());
    }

    public Venue getVenue() {
        return venue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(venue, flags);
    }
}
