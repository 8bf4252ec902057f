/*
 * Holds a bundle's name, expiry, coin and cash rewards, slot count and Criteria. The full
 * constructor sets every field in one call. The empty constructor leaves the strings and criteria
 * null and the numbers at zero, and the setters then change fields one at a time with no checks.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Bundle {
    private String bundleName;
    /**
     * Kept as text; nothing here parses it or compares it with a time.
     */
    private String expiry;
    /**
     * An int, while cashReward is a long, so a coin reward above Integer.MAX_VALUE cannot be held.
     */
    private int coinsReward;
    private long cashReward;
    private int slots;
    private Criteria criteria;

    public Bundle() {

    }

    public Bundle(String bundleName, String expiry, int coinsReward, long cashReward, int slots, Criteria criteria) {
        this.bundleName = bundleName;
        this.expiry = expiry;
        this.coinsReward = coinsReward;
        this.cashReward = cashReward;
        this.slots = slots;
        this.criteria = criteria;
    }

    public String getBundleName() {
        return bundleName;
    }

    public long getCashReward() {
        return cashReward;
    }

    public int getCoinsReward() {
        return coinsReward;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    public String getExpiry() {
        return expiry;
    }

    public int getSlots() {
        return slots;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setCashReward(long cashReward) {
        this.cashReward = cashReward;
    }

    public void setCoinsReward(int coinsReward) {
        this.coinsReward = coinsReward;
    }

    public void setCriteria(Criteria criteria) {
        this.criteria = criteria;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setSlots(int slots) {
        this.slots = slots;
    }
}
