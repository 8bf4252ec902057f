/*
 * Gathers the parts of a player info response: venues under construction, statement, details,
 * skill upgrade costs, skill list, level, one-time offer, two rent boost prices and a review flag.
 * The getters for details, level, skillUpgradeCosts, statement and venuesUnderConstruction replace
 * a null field with a new empty object. getOneTimeOffer and getSkillsList return the field as is
 * and can yield null. The fallbacks are never stored, so each call on a null field gives a
 * different instance and changes to it are lost; call the setter to keep a value.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

public class PlayerInfoModel extends BaseModel {
    private VenuesUnderConstruction venuesUnderConstruction;
    private Statement statement;
    private Details details;
    private Skills skillUpgradeCosts;
    private List<SkillPromotionModel> skillsList;
    private Level level;
    private OneTimeOffer oneTimeOffer;
    private long rentBoostPrice24h;
    private boolean reviewDone;
    private long rentBoostPrice7d;

    /**
     * information of the player
     *
     * @return details object
     */
    public Details getDetails() {
        // Returns a fresh Details each time details is null, so callers can chain calls on the
        // result without a null check.
        if (details == null) return new Details();
        return details;
    }

    /**
     * information about the level of the player
     *
     * @return level object
     */
    public Level getLevel() {
        if (level == null) return new Level();
        return level;
    }

    /**
     * The current Offer
     */
    public OneTimeOffer getOneTimeOffer() {
        // Unlike the other object getters, this one has no fallback: null passes straight through,
        // so callers must check for it.
        return oneTimeOffer;
    }

    /**
     * The 24hours rent boost price
     */
    public long getRentBoostPrice24h() {
        return rentBoostPrice24h;
    }

    /**
     * The 7d rent boost price.
     */
    public long getRentBoostPrice7d() {
        return rentBoostPrice7d;
    }

    /**
     * @return upgrade costs for all skills
     */
    public Skills getSkillUpgradeCosts() {
        if (skillUpgradeCosts == null) return new Skills();
        return skillUpgradeCosts;
    }

    /**
     * List of all skills.
     */
    public List<SkillPromotionModel> getSkillsList() {
        // May return null. A non-null result is the stored list itself, so edits to it change this
        // model.
        return skillsList;
    }

    /**
     * current money information about the current player
     *
     * @return statement object
     */
    public Statement getStatement() {
        if (statement == null) return new Statement();
        return statement;
    }

    /**
     * The venues currently under construction.
     */
    public VenuesUnderConstruction getVenuesUnderConstruction() {
        if (venuesUnderConstruction == null) return new VenuesUnderConstruction();
        return venuesUnderConstruction;
    }

    public boolean isReviewDone() {
        return reviewDone;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setOneTimeOffer(OneTimeOffer oneTimeOffer) {
        this.oneTimeOffer = oneTimeOffer;
    }

    public void setRentBoostPrice24h(long rentBoostPrice24h) {
        this.rentBoostPrice24h = rentBoostPrice24h;
    }

    public void setRentBoostPrice7d(long rentBoostPrice7d) {
        this.rentBoostPrice7d = rentBoostPrice7d;
    }

    public void setReviewDone(boolean reviewDone) {
        this.reviewDone = reviewDone;
    }

    public void setSkillUpgradeCosts(Skills skillUpgradeCosts) {
        this.skillUpgradeCosts = skillUpgradeCosts;
    }

    /**
     * Stores the caller's list without copying it, so later changes by the caller are visible
     * here.
     */
    public void setSkillsList(List<SkillPromotionModel> skillsList) {
        this.skillsList = skillsList;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
    }

    public void setVenuesUnderConstruction(VenuesUnderConstruction venuesUnderConstruction) {
        this.venuesUnderConstruction = venuesUnderConstruction;
    }
}
