/*
 * Carries the fields of a finished OneStore consume and is built only through getOneStore, because
 * the constructor is private. The factory fills every field from its ten arguments, including the
 * inherited server lookup id. Purchase time, purchase state, recurring state, product id and raw
 * purchase data have only private setters, so they are fixed after creation. Order id, package
 * name, purchase id, signature and the lookup id stay publicly settable.
 */
package com.renterio.entity.callback.consume;

/**
 * 消费成功的回调值 */
public class ConsumeResultOneStoreVo extends ConsumeResultVo {

    private String orderId;
    private String packageName;
    private String productId;
    /**
     * The time is stored exactly as passed; no unit conversion happens here.
     */
    private long purchaseTime;
    private String purchaseId;
    private int purchaseState;
    private String signature;
    private int recurringState;
    /**
     * Holds the raw purchase payload as passed, alongside the separate fields.
     */
    private String originPurchaseData;


    private ConsumeResultOneStoreVo() {
    }

    /**
     * Arguments are positional and several are Strings, so swapping orderId, pengtaiOrderId or
     * purchaseId still compiles. No argument is checked for null.
     */
    public static ConsumeResultOneStoreVo getOneStore(String orderId
            , String packageName
            , String productId
            , long purchaseTime
            , String pengtaiOrderId
            , String purchaseId
            , int purchaseState
            , String signature
            , int recurringState
            , String originPurchaseData) {
        ConsumeResultOneStoreVo vo = new ConsumeResultOneStoreVo();
        vo.setOrderId(orderId);
        vo.setPackageName(packageName);
        vo.setProductId(productId);
        vo.setPurchaseTime(purchaseTime);

        vo.setPengtaiOrderId(pengtaiOrderId);
        vo.setPurchaseId(purchaseId);
        vo.setPurchaseState(purchaseState);
        vo.setSignature(signature);
        vo.setRecurringState(recurringState);
        vo.setOriginPurchaseData(originPurchaseData);
        return vo;
    }

    private void setOriginPurchaseData(String originPurchaseData) {
        this.originPurchaseData = originPurchaseData;
    }

    private void setProductId(String productId) {
        this.productId = productId;
    }

    private void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    private void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    private void setRecurringState(int recurringState) {
        this.recurringState = recurringState;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginPurchaseData() {
        return originPurchaseData;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the inherited package-private field unchanged, so it behaves exactly like the base
     * getter.
     */
    @Override
    public String getPengtaiOrderId() {
        return pengtaiOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getRecurringState() {
        return recurringState;
    }

    public String getSignature() {
        return signature;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void setPengtaiOrderId(String pengtaiOrderId) {
        this.pengtaiOrderId = pengtaiOrderId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
