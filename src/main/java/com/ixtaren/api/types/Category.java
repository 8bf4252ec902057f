/*
 * Wraps a venue category id and moves it through a Parcel with the i helpers, which write and read
 * the id as one string that may be null.
 */
package com.ixtaren.api.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.internal.util.i;

/**
 * A venue category, known by its id.
 */
public class Category implements Parcelable, FoursquareType {

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    private String id;

    public Category(String id) {
        this.id = id;
    }

    Category(Parcel in) {
        // The single string read here is the one writeToParcel writes, so a null id survives the
        // round trip.
        this.id = i.a(in);
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        i.a(dest, this.id);
    }
}
