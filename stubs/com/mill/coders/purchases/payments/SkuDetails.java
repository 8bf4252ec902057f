// Stand-in for the in-app purchase helper's SkuDetails (com.mill.coders.purchases; no registry serves it).
package com.mill.coders.purchases.payments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store details of one product. This stand-in has no store to ask, so it knows the product id
 * and type only and the price is empty (BankPrice shows an empty price as " - "). toString gives
 * "SkuDetails:" followed by the JSON, the form BankPresenter and AbstractBankService parse.
 */
public class SkuDetails {

    private final String json;
    private final String price;

    SkuDetails(String itemType, String sku) {
        JSONObject o = new JSONObject();
        try {
            o.put("productId", sku);
            o.put("type", itemType);
            o.put("price", "");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        this.json = o.toString();
        this.price = "";
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
