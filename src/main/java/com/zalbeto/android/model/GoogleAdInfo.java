package com.zalbeto.android.model;

/**
 * The beacon model's GoogleAdInfo (advertising id and limit-tracking flag) under the name the
 * Android side of the SDK uses.
 */
public class GoogleAdInfo extends com.zalbeto.beacon.model.GoogleAdInfo {

    public GoogleAdInfo(String adId, boolean limitTracking) {
        super(adId, limitTracking);
    }
}
