/*
 * Holds a type string and an int amount that can only be read; the class declares no setters.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Rewards extends BaseModel {

    private String type;
    private int amount;



    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

}
