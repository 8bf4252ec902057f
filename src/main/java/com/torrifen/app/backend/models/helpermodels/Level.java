/*
 * Carries a level number, bonus, money limit, next threshold and estimated days to reach it, all
 * readable only through getters; with no setters or constructors, new Level() reports all zeros.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Level extends BaseModel {

    private long levelBonus;
    private long nextThreshold;
    private int currentLevel;
    private long moneyLimit;
    private long estDaysToThreshold;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public final long getEstDaysToThreshold() {
        return estDaysToThreshold;
    }

    public final long getLevelBonus() {
        return levelBonus;
    }

    public final long getMoneyLimit() {
        return moneyLimit;
    }

    public final long getNextThreshold() {
        return nextThreshold;
    }
}
