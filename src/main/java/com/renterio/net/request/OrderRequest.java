/*
 * Mutable holder for four order strings (pay way, package name, order id and purchase id), each
 * with a plain getter and setter, which the order request subclasses fill from their constructors.
 */
package com.renterio.net.request;

public class OrderRequest {
    private String payWay;

    private String packageName;
    private String orderId;
    private String purchaseId;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public OrderRequest() {
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
