/*
 * Skills holds nine long counters, one per named skill, all defaulting to 0. The class exposes
 * only getters.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Skills extends BaseModel {

    private long speculator;
    private long landlord;
    private long landTycoon;
    private long banker;
    private long innovator;
    private long accountant;
    private long lawyer;
    private long tycoon;
    private long explorer;

    public long getAccountant() {
        return accountant;
    }

    public long getBanker() {
        return banker;
    }

    public long getExplorer() {
        return explorer;
    }

    public long getInnovator() {
        return innovator;
    }

    public long getLandTycoon() {
        return landTycoon;
    }

    public long getLandlord() {
        return landlord;
    }

    public long getLawyer() {
        return lawyer;
    }

    public long getSpeculator() {
        return speculator;
    }

    public long getTycoon() {
        return tycoon;
    }

    /**
     * landTycoon is the only skill with a setter. Every other value can only be read.
     */
    public void setLandTycoon(long landTycoon) {
        this.landTycoon = landTycoon;
    }
}
