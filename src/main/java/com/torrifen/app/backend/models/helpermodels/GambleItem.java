/*
 * Holds server state: limits, version numbers, a session id, maintenance and upgrade information,
 * an important message and a lottery result. Every field has a getter only, except
 * importantMessage, which has a package-private final setter. The session id and key getters give
 * " - " defaults through Utilities.safe; the other reference getters return raw values.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.LotteryResult;

public class GambleItem {

    private long assetsLimit;
    private long bankBonus;
    private long categoriesVersion;
    private long competitionRequests;
    private boolean hasSpent;
    private ImportantMessage importantMessage;
    private long offers;
    private float serverVersion;
    private String sessionId;
    private boolean tutorialComplete;
    private long upgradesVersion;
    private LotteryResult lotteryResult;
    private boolean serverMaintenance;
    private String serverUpgradeMessage;
    private String appseeKey;

    public String getAppseeKey() {
        return Utilities.safe(appseeKey, " - ");
    }

    public long getAssetsLimit() {
        return assetsLimit;
    }

    public long getBankBonus() {
        return bankBonus;
    }

    public long getCategoriesVersion() {
        return categoriesVersion;
    }

    public long getCompetitionRequests() {
        return competitionRequests;
    }

    public ImportantMessage getImportantMessage() {
        // Can return null, like getLotteryResult and getServerUpgradeMessage, unlike
        // CoinsGambleItem, which builds an empty LotteryResult.
        return importantMessage;
    }

    public LotteryResult getLotteryResult() {
        return lotteryResult;
    }

    public long getOffers() {
        return offers;
    }

    public String getServerUpgradeMessage() {
        return serverUpgradeMessage;
    }

    public float getServerVersion() {
        return serverVersion;
    }

    public String getSessionId() {
        return Utilities.safe(sessionId, " - ");
    }

    public long getUpgradesVersion() {
        return upgradesVersion;
    }

    public boolean isHasSpent() {
        return hasSpent;
    }

    public boolean isServerMaintenance() {
        return serverMaintenance;
    }

    public boolean isTutorialComplete() {
        return tutorialComplete;
    }

    /**
     * Package-private and final: only classes in this package can call it, and subclasses cannot
     * override it.
     */
    final void setImportantMessage(ImportantMessage importantMessage) {
        this.importantMessage = importantMessage;
    }
}
