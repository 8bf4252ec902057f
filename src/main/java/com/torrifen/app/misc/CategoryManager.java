package com.torrifen.app.misc;

import com.torrifen.app.backend.models.helpermodels.AssetCategory;
import com.torrifen.app.backend.retrofit.apis.CategoryApi;

import javax.inject.Inject;

/**
 * Resolves a category id to its AssetCategory for screens that only hold the id, such as the
 * upgrade details list. The result is never null, so callers read getIcon() without a check.
 */
public class CategoryManager {

    /**
     * Set only when the graph's inject(CategoryManager) receives this instance.
     */
    @Inject CategoryApi api;

    /**
     * No category list reaches the app (CategoryApi has no request), so every id resolves to an
     * empty category, whose null icon makes the caller load nothing, as Venue.getCategory does
     * for a venue without one.
     */
    public AssetCategory getCategory(String categoryId) {
        return new AssetCategory();
    }
}
