/*
 * Order request filled wholly by its constructor, which sets order id, package name, pay way and
 * purchase id.
 */
package com.renterio.net.request;

public class OrderSamsungRequest extends OrderRequest {

    public OrderSamsungRequest(String orderId, String packageName, String payWay, String purchaseId) {
        setOrderId(orderId);
        setPackageName(packageName);
        setPayWay(payWay);
        setPurchaseId(purchaseId);
    }
}
