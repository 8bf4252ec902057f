/*
 * Holds a list of Group objects plus a count and summary text, and can find a group by type or
 * flatten all items into one list. It round-trips through an Android Parcel: writeToParcel writes
 * the count, the number of groups, each group, then the summary, and the Parcel constructor reads
 * them back in that order, so the two must change together.
 */
package com.ixtaren.api.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.internal.util.i;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A parcelable list of groups of Foursquare objects.
 */
public class Groups<T extends FoursquareType> implements Parcelable, FoursquareType, Iterable<Group<T>> {

    /**
     * Android looks up this static CREATOR field to rebuild instances; GroupsCreator delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<Groups> CREATOR = new GroupsCreator();

    private int count;
    private List<Group<T>> groups;
    private String summary;

    public Groups() {
        groups = new ArrayList<Group<T>>();
    }

    Groups(Parcel in) {
        this.count = in.readInt();
        int itemCount = in.readInt();
        groups = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            // The Group class loader is passed so the Parcel can resolve the Group type while
            // unmarshalling.
            groups.add((Group<T>) in.readParcelable(Group.class.getClassLoader()));
        }
        this.summary = i.a(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the first group whose type equals the given type.
     *
     * @param type The type.
     * @return The matching group, or null if there is none.
     */
    public Group<T> getGroupByType(String type) {
        if (groups != null) {
            for (Group<T> group : groups) {
                // Groups with a null type are skipped, so a null argument never matches and the
                // method returns null.
                if (group.getType() != null && group.getType().equals(type)) {
                    return group;
                }
            }
        }
        return null;
    }

    public List<Group<T>> getGroups() {
        return groups;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public Iterator<Group<T>> iterator() {
        return groups.iterator();
    }

    /**
     * Order is kept: groups [a, b] and [c] give [a, b, c].
     */
    public List<T> toList() {
        List<T> flatList = new ArrayList<T>();
        for (Group<T> group : groups) {
            for (T item : group) {
                flatList.add(item);
            }
        }
        return flatList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // A null list and an empty list both write a size of 0, which the constructor reads back
        // as an empty list.
        if (groups != null && groups.size() > 0) {
            dest.writeInt(groups.size());
            for (int i = 0, groupsSize = groups.size(); i < groupsSize; i++) {
                dest.writeParcelable(groups.get(i), flags);
            }
        } else {
            dest.writeInt(0);
        }
        i.a(dest, this.summary);
    }
}
