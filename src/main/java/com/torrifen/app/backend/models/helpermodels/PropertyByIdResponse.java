package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the venue by id call. The presenters copy these four fields into a new PropertyItem.
 */
public class PropertyByIdResponse {

    private String id;
    private String name;
    private Address address;
    private AssetCategory category;

    public Address getAddress() {
        return address;
    }

    public AssetCategory getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
