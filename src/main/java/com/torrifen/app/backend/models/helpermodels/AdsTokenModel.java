/*
 * A mutable pair of a token string and a count of remaining video ads. It is set by the
 * constructor and can be changed by setters. Getters return the fields unchanged, including a null
 * token.
 */
package com.torrifen.app.backend.models.helpermodels;

public class AdsTokenModel {
    String token;
    int videoAdsLeft;

    public AdsTokenModel(int videoAdsLeft, String token) {
        this.videoAdsLeft = videoAdsLeft;
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public int getVideoAdsLeft() {
        return videoAdsLeft;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public void setVideoAdsLeft(final int videoAdsLeft) {
        this.videoAdsLeft = videoAdsLeft;
    }
}
