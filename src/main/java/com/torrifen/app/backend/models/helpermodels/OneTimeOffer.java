package com.torrifen.app.backend.models.helpermodels;

/**
 * The player's one-time offer: a bundle on sale until expiry. A null bundle means there is no
 * offer; BankView shows the banner only for a bundle not yet purchased.
 */
public class OneTimeOffer {

    private Bundle bundle;
    /**
     * End of the offer in milliseconds since the epoch.
     */
    private long expiry;
    private boolean purchased;

    public Bundle getBundle() {
        return bundle;
    }

    public long getExpiry() {
        return expiry;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
