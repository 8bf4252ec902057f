/*
 * Holds one reward entry with string ids, type, universe and creation text plus an int amount, and
 * every String getter routes through safe so callers never receive null.
 */
package com.torrifen.app.backend.models.helpermodels;

public class LotteryReward extends BaseModel {
    private String created;
    private String id;
    private String type;
    private String accountId;
    private String universe;
    private int amount;

    /**
     * Maps null to the empty string and returns any other value unchanged; it is public and static
     * so other classes can call it too.
     */
    public static String safe(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    public String getAccountId() {
        return safe(accountId);
    }

    public int getAmount() {
        return amount;
    }

    public String getCreated() {
        return safe(created);
    }

    public String getId() {
        return safe(id);
    }

    public String getType() {
        return safe(type);
    }

    public String getUniverse() {
        return safe(universe);
    }

    /**
     * Only a strictly positive amount counts as a win, so an amount of 0 or below returns false.
     */
    public boolean isWin() {
        return amount > 0;
    }
}
