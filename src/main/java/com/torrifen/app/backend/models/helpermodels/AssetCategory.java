package com.torrifen.app.backend.models.helpermodels;

/**
 * Category of a venue. The getters return the stored values as they are, so any of them may be
 * null; callers catch the NullPointerException or check.
 */
public class AssetCategory extends BaseModel {

    private String categoryId;
    private String name;
    /**
     * A colour string for Color.parseColor, such as "#ff8800".
     */
    private String colour;
    private IconItem icon;

    public String getCategoryId() {
        return categoryId;
    }

    public String getColour() {
        return colour;
    }

    public IconItem getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
