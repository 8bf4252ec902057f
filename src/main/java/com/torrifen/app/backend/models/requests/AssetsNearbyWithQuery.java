package com.torrifen.app.backend.models.requests;

/**
 * Second body shape posted to the nearby assets path, next to AssetsNearby. Nothing builds one
 * yet, so it adds nothing to the location it inherits.
 */
public class AssetsNearbyWithQuery extends AssetsNearby {
}
