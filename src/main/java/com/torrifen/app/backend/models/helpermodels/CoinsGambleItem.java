/*
 * Read-only result of a coins gamble with an amount, a kind, an outcome and a lottery result; the
 * text fields pass through Utilities.safe.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.LotteryResult;

public class CoinsGambleItem {
    private long amount;
    private String kind;
    private LotteryResult lotteryResult;
    private String outcome;

    public long getAmount() {
        return amount;
    }

    public String getKind() {
        return Utilities.safe(kind);
    }

    public LotteryResult getLotteryResult() {
        // On the first read with no result, an empty LotteryResult is created and stored, so later
        // calls return that same object.
        if (lotteryResult == null) {
            lotteryResult = new LotteryResult();
        }
        return lotteryResult;
    }

    public String getOutcome() {
        return Utilities.safe(outcome);
    }
}
