/*
 * Holds a contestant's balance, name, net value, photo and player id; net is the only field with a
 * setter.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class ContestantItem extends BaseModel {

    private BalanceItem balance;
    private String name;
    private String net;
    private String photo;
    private String playerId;

    public BalanceItem getBalance() {
        // A missing balance gives a new BalanceItem on each call that is never stored, so changes
        // made to it are lost.
        return balance != null ? balance : new BalanceItem();
    }

    public String getName() {
        return Utilities.safe(name);
    }

    public String getNet() {
        return Utilities.safe(net);
    }

    public String getPhoto() {
        return Utilities.safe(photo);
    }

    public String getPlayerId() {
        return Utilities.safe(playerId);
    }

    public void setNet(String net) {
        this.net = net;
    }
}
