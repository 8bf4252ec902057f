package com.torrifen.app.backend.models.helpermodels;

/**
 * Reply of the daily reward call. The reward is null when there is none to hand out; Routing then
 * starts the daily reward screen without it.
 */
public class DailyRewardModel {

    private DailyReward dailyReward;

    public DailyReward getDailyReward() {
        return dailyReward;
    }
}
