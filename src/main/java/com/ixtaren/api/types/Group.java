package com.ixtaren.api.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.internal.util.i;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One group of Foursquare objects of a given type, as held by Groups. The items are written to
 * the parcel with their class names, so each must be Parcelable.
 */
public class Group<T extends FoursquareType> implements Parcelable, Iterable<T> {

    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    private String type;
    private List<T> items;

    public Group(String type, List<T> items) {
        this.type = type;
        this.items = items;
    }

    /**
     * Reads type, then the items, in the order writeToParcel writes them.
     */
    Group(Parcel in) {
        this.type = i.a(in);
        this.items = new ArrayList<T>();
        in.readList(items, Group.class.getClassLoader());
    }

    public String getType() {
        return type;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        i.a(dest, this.type);
        dest.writeList(items);
    }
}
