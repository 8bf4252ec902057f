/*
 * Model of a held venue with shares, receipts, a valuation and upgrades keyed by id. Object
 * getters return a newly constructed instance when their field is null, and string getters pass
 * through ap.a.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.foo.bar.ap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PortfolioVenue extends BaseModel {
    private String category;
    private Receipt coinsReceipt;
    private String country;
    private String fsVenueId;
    private String id;
    private Receipt receipt;
    private long shares;
    private Valuation valuation;
    /**
     * Created here so addUpgrade works without any prior setup.
     */
    private Map<String, Object> upgrades = new HashMap<>();

    public void addUpgrade(String id, UpgradeItem upgradeItem) {
        // An existing id is overwritten, so the map keeps one upgrade per id.
        upgrades.put(id, upgradeItem);
    }

    public String getCategory() {
        return ap.a(category);
    }

    public Receipt getCoinsReceipt() {
        if (coinsReceipt != null) {
            return coinsReceipt;
        }

        return new Receipt();
    }

    public String getCountry() {
        return ap.a(country);
    }

    public String getFsVenueId() {
        return ap.a(fsVenueId);
    }

    public String getId() {
        return ap.a(id);
    }

    public Receipt getReceipt() {
        if (receipt != null) {
            return receipt;
        }

        return new Receipt();
    }

    public long getShares() {
        return shares;
    }

    public Set<String> getUpgradeIds() {
        // This is the map's live key view: later addUpgrade calls show up in it, and removing an
        // id from it removes that upgrade.
        return upgrades.keySet();
    }

    public Valuation getValuation() {
        if (valuation != null) {
            return valuation;
        }

        return new Valuation();
    }
}
