package com.torrifen.app.backend.models.requests;

/**
 * Body of the ad reward claim: the kind of reward, and for a paperwork reward the venue it is
 * for. venueId stays null otherwise.
 */
public class AdsRewardBody {

    private String reward;
    private String venueId;

    public AdsRewardBody(String reward) {
        this.reward = reward;
    }

    public AdsRewardBody(String reward, String venueId) {
        this.reward = reward;
        this.venueId = venueId;
    }
}
