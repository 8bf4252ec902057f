/*
 * Records one referral's id, referrer, creation time and expiry as plain strings, with no parsing
 * here. It has no setters, but its fields are package-private, so classes in this package can
 * still change them.
 */
package com.torrifen.app.backend.models.helpermodels;

public class ReferralModel {
    String id;
    String referrer;
    String created;
    String expiry;

    public ReferralModel(String id, String referrer, String created, String expiry) {
        this.id = id;
        this.referrer = referrer;
        this.created = created;
        this.expiry = expiry;
    }

    public String getCreated() {
        return created;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getId() {
        return id;
    }

    public String getReferrer() {
        return referrer;
    }
}
