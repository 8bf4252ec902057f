// Stand-in for the ironSource SDK's com.ironsource.mediationsdk.model.Placement (no registry serves the SDK).
package com.ironsource.mediationsdk.model;

/**
 * A named place in the app where an ad is shown, with the reward a completed rewarded video there
 * earns.
 */
public class Placement {

    private final String placementName;
    private final String rewardName;
    private final int rewardAmount;

    public Placement(String placementName, String rewardName, int rewardAmount) {
        this.placementName = placementName;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    @Override
    public String toString() {
        return placementName + ": " + rewardAmount + " " + rewardName;
    }
}
