/*
 * Carries a latitude and longitude pair through a Parcel, so a location can go into an Intent or
 * Bundle; writeToParcel and the Parcel constructor keep the two doubles in the same order.
 */
package com.ixtaren.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A position on the map, in degrees of latitude and longitude.
 */
public class FoursquareLocation implements Parcelable {

    public static final Parcelable.Creator<FoursquareLocation> CREATOR = new Parcelable.Creator<FoursquareLocation>() {
        @Override
        public FoursquareLocation createFromParcel(Parcel in) {
            return new FoursquareLocation(in);
        }

        @Override
        public FoursquareLocation[] newArray(int size) {
            return new FoursquareLocation[size];
        }
    };

    private double lat;
    private double lng;

    public FoursquareLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Reads lat before lng, matching writeToParcel; both are plain doubles with no marker between
     * them, so swapping either side would silently swap the coordinates.
     */
    FoursquareLocation(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }
}
