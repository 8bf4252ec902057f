/*
 * Bundles a venue id with three lists and flattens them into one Parcel: the id as a string, then
 * categories, hierarchy and chains as typed lists. The nested VenueParent and VenueChain follow
 * the same pattern for their own fields.
 */
package com.ixtaren.api.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtaren.internal.util.i;

import java.util.List;

/**
 * A place: its id, its categories, the parent venues it lies within (its hierarchy) and the
 * chains it belongs to. The hierarchy and the chains may be null.
 */
public class Venue implements Parcelable, FoursquareType {

    /**
     * Parcel calls this to rebuild a Venue, for instance when CurrentPlace or NearbyVenue reads
     * one with readParcelable.
     */
    public static final Parcelable.Creator<Venue> CREATOR = new Parcelable.Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel in) {
            return new Venue(in);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };

    private String id;
    private List<Category> categories;
    private List<VenueParent> hierarchy;
    private List<VenueChain> venueChains;

    public Venue(String id, List<Category> categories, List<VenueParent> hierarchy, List<VenueChain> venueChains) {
        this.id = id;
        this.categories = categories;
        this.hierarchy = hierarchy;
        this.venueChains = venueChains;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a null list reads back as null.
     */
    Venue(Parcel in) {
        this.id = i.a(in);
        // Each list is rebuilt with its element type's own CREATOR, because writeTypedList stores
        // only the element fields and no class names; reading with the wrong CREATOR would misread
        // the rest of the parcel.
        this.categories = in.createTypedArrayList(Category.CREATOR);
        this.hierarchy = in.createTypedArrayList(VenueParent.CREATOR);
        this.venueChains = in.createTypedArrayList(VenueChain.CREATOR);
    }

    public String getId() {
        return id;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<VenueParent> getHierarchy() {
        return hierarchy;
    }

    public List<VenueChain> getVenueChains() {
        return venueChains;
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        i.a(dest, this.id);
        // The lists are written as categories, hierarchy, chains, the order the constructor reads
        // them; a new field must be added at the same spot on both sides.
        dest.writeTypedList(categories);
        dest.writeTypedList(hierarchy);
        dest.writeTypedList(venueChains);
    }

    /**
     * A venue that another venue lies within, known here by its categories.
     */
    public static class VenueParent implements Parcelable {

        public static final Parcelable.Creator<VenueParent> CREATOR = new Parcelable.Creator<VenueParent>() {
            @Override
            public VenueParent createFromParcel(Parcel in) {
                return new VenueParent(in);
            }

            @Override
            public VenueParent[] newArray(int size) {
                return new VenueParent[size];
            }
        };

        private List<Category> categories;

        public VenueParent(List<Category> categories) {
            this.categories = categories;
        }

        VenueParent(Parcel in) {
            // A parent's categories come back as Category objects built by Category.CREATOR,
            // matching the writeTypedList call in writeToParcel.
            this.categories = in.createTypedArrayList(Category.CREATOR);
        }

        public List<Category> getCategories() {
            return categories;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(categories);
        }
    }

    /**
     * A chain the venue belongs to, known by its id.
     */
    public static class VenueChain implements Parcelable {

        public static final Parcelable.Creator<VenueChain> CREATOR = new Parcelable.Creator<VenueChain>() {
            @Override
            public VenueChain createFromParcel(Parcel in) {
                return new VenueChain(in);
            }

            @Override
            public VenueChain[] newArray(int size) {
                return new VenueChain[size];
            }
        };

        private String id;

        public VenueChain(String id) {
            this.id = id;
        }

        VenueChain(Parcel in) {
            // Uses the same single nullable string as Category, so the chain id read back equals
            // the one written, null included.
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
}
