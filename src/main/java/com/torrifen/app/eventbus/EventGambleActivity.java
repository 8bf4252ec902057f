package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.LotteryResult;

/**
 * Carries the result of a gamble to GambleActivity.
 */
public class EventGambleActivity {

    private final LotteryResult result;

    public EventGambleActivity(LotteryResult result) {
        this.result = result;
    }

    public LotteryResult getResult() {
        return result;
    }
}
