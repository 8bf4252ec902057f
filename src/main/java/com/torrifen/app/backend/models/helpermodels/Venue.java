package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

/**
 * Describes a venue by id, name, category, address, metadata and geolocation. Some getters return
 * a new empty object instead of null, and setters for address and geolocation return the venue
 * itself so calls can be chained.
 */
public class Venue extends BaseModel {

    private String id;

    private String name;

    private AssetCategory category;

    private Address address;

    private Metadata metadata;

    private GeoLocation geoLocation;

    /**
     * Private and not called by anything in this class, so id has no public way to be set.
     */
    private void setId(String id) {
        this.id = id;
    }

    /**
     * Private and not called by anything in this class, so geoLocation has no public way to be
     * set.
     */
    private Venue setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
        return this;
    }

    public Address getAddress() {
        // A null address is never stored back, so each call makes a new empty Address and any
        // changes made to it are lost.
        return (address != null ? address : new Address());
    }

    public AssetCategory getCategory() {
        return (category != null ? category : new AssetCategory());
    }

    public GeoLocation getGeoLocation() {
        return (geoLocation != null ? geoLocation : new GeoLocation());
    }

    /**
     * Unlike the other getters, id and metadata are returned as they are and may be null.
     */
    public String getId() {
        return id;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public String getName() {
        return Utilities.safe(name);
    }

    public Venue setAddress(Address address) {
        this.address = address;
        return this;
    }

    public void setCategory(AssetCategory category) {
        this.category = category;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setName(String name) {
        this.name = name;
    }
}
