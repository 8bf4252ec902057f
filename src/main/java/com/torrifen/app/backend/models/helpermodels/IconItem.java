package com.torrifen.app.backend.models.helpermodels;

/**
 * An icon image. The URL may be null, in which case callers load nothing.
 */
public class IconItem extends BaseModel {

    private String fullUrl;

    public String getFullUrl() {
        return fullUrl;
    }
}
