package com.zalbeto.android.model;

/**
 * The beacon model's Shopper (the user, known by the advertising id) under the name the Android
 * side of the SDK uses.
 */
public class Shopper extends com.zalbeto.beacon.model.Shopper {

    public Shopper(GoogleAdInfo googleAdInfo) {
        super(googleAdInfo);
    }
}
