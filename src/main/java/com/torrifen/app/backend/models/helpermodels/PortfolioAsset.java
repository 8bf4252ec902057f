/*
 * Describes a holding of shares in a venue, with two receipts, a valuation, a trend, a country and
 * a map of upgrades keyed by string. The object getters fall back to new empty Receipt or
 * Valuation instances, which are not stored. The string getters go through Utilities.safe. The
 * upgrades map is handed out and replaced by reference rather than copied.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PortfolioAsset extends BaseModel {

    private String id;
    private String venueId;
    private long shares;
    private Receipt receipt;
    private Valuation valuation;
    private String trend;
    private Receipt coinsReceipt;
    private String country;
    //Map of upgrades
    private Map<String, Object> upgrades = new HashMap<>();

    /**
     * The upgrades map starts as an empty HashMap, so a fresh asset accepts this call at once, and
     * adding under a key already present replaces the earlier item. If setUpgrades stored null,
     * this call and getUpgradeIds throw NullPointerException.
     */
    public void addUpgrade(String key, UpgradeItem brandingItem) {
        upgrades.put(key, brandingItem);
    }

    public Receipt getCoinsReceipt() {
        // A new Receipt is built each time coinsReceipt is null and is not kept.
        return coinsReceipt != null ? coinsReceipt : new Receipt();
    }

    public String getCountry() {
        return Utilities.safe(country);
    }

    public String getId() {
        return Utilities.safe(id);
    }

    public Receipt getReceipt() {
        return receipt != null ? receipt : new Receipt();
    }

    public long getShares() {
        return shares;
    }

    public String getTrend() {
        return trend;
    }

    public Set<String> getUpgradeIds() {
        // Returns a live view of the map's keys, so removing an id from the set also removes that
        // upgrade from the map.
        return upgrades.keySet();
    }

    public Map<String, Object> getUpgrades() {
        // Returns the stored map itself, not a copy, so edits made through it change this asset.
        return upgrades;
    }

    public Valuation getValuation() {
        return valuation != null ? valuation : new Valuation();
    }

    public String getVenueId() {
        return Utilities.safe(venueId);
    }

    public void setCoinsReceipt(Receipt coinsReceipt) {
        this.coinsReceipt = coinsReceipt;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public void setShares(long shares) {
        this.shares = shares;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public void setUpgrades(Map<String, Object> upgradeIds) {
        this.upgrades = upgradeIds;
    }

    public void setValuation(Valuation valuation) {
        this.valuation = valuation;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }
}
