package com.renterio.net.response;

/**
 * The payment server's answer to /save: the id of the order it saved. The store purchase then
 * carries this id (Samsung as its pass-through parameter, Xiaomi as the CP order id).
 */
public class PayResponse {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
