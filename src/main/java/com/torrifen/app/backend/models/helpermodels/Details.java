/*
 * Player account details with getters only. Seven string getters pass "" to Utilities.safe, and
 * getPhoto uses its one-argument form. The list, Skills and boost-expiry getters replace null with
 * new empty objects.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

import java.util.ArrayList;
import java.util.List;

public class Details extends BaseModel {
    private int assetsLimit;
    private boolean canGamble;
    private String currency;
    private List<String> deviceTokens;
    private String email;
    private long experience;
    private String firstName;
    private String fsUserId;
    private String id;
    private int landLimit;
    private String lang;
    private long lastCoins;
    private long lastLogin;
    private String lastName;
    private boolean lastSeenCardNumber;
    private String photo;
    private String referralCode;
    private Object rentBoostExpiry;
    private Skills skills;
    private boolean tutorialCompleted;

    public int getAssetsLimit() {
        return assetsLimit;
    }

    public String getCurrency() {
        return Utilities.safe(currency, "");
    }

    public List<String> getDeviceTokens() {
        // A new list on each call that is never stored, so tokens added to it do not stay in the
        // model.
        return deviceTokens == null ? new ArrayList<>() : deviceTokens;
    }

    public String getEmail() {
        return Utilities.safe(email, "");
    }

    public long getExperience() {
        return experience;
    }

    public String getFirstName() {
        return Utilities.safe(firstName, "");
    }

    public String getFsUserId() {
        return Utilities.safe(fsUserId, "");
    }

    public String getId() {
        return Utilities.safe(id, "");
    }

    public int getLandLimit() {
        return landLimit;
    }

    public String getLang() {
        // The only string getter with no fallback, so it can return null.
        return lang;
    }

    public long getLastCoins() {
        return lastCoins;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public String getLastName() {
        return Utilities.safe(lastName, "");
    }

    public String getPhoto() {
        return Utilities.safe(photo);
    }

    public String getReferralCode() {
        return Utilities.safe(referralCode, "");
    }

    public Object getRentBoostExpiry() {
        // Stores a plain Object on the first read, so later reads return that same placeholder;
        // its declared type is Object, so callers must check and cast it.
        if (rentBoostExpiry == null) {
            rentBoostExpiry = new Object();
        }
        return rentBoostExpiry;
    }

    public Skills getSkills() {
        // A new Skills on each call when none is set, and it is not stored.
        return skills == null ? new Skills() : skills;
    }

    public boolean isCanGamble() {
        return canGamble;
    }

    public boolean isLastSeenCardNumber() {
        return lastSeenCardNumber;
    }

    public boolean isTutorialCompleted() {
        return tutorialCompleted;
    }
}
