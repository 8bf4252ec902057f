// Stand-in for the in-app purchase helper's SkuDetails (com.mill.coders.purchases; no registry serves it).
package com.mill.coders.purchases.payments;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store details of one product. This stand-in has no store to ask, so it knows the product id
 * and type only: the price is empty (BankPrice shows an empty price as " - "), the amount in
 * micros 0 and the currency code empty. toString gives "SkuDetails:" followed by the JSON, the
 * form BankPresenter and AbstractBankService parse (they read price_amount_micros, which a
 * store's details always carry, as a number).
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
            o.put("price_amount_micros", 0);
            o.put("price_currency_code", "");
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
