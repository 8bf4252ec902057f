/*
 * Carries the arguments for consuming purchased items in one of two shapes: a list of item ids for
 * the Samsung factory, or a full purchase record for the OneStore factories. Each factory fills
 * only its own group. A OneStore instance therefore has a null items list, and a Samsung instance
 * has null strings and zero numbers. getSamsungItems turns the list into one comma-separated
 * string.
 */
package com.renterio.entity.input;

import com.renterio.entity.callback.owned.OwnedReultOneStoreVo;
import com.renterio.entity.callback.pay.PayResultOneStoreVo;

import java.io.Serializable;
import java.util.List;

/**
 * 消耗商品的消息
 */
public class ConsumeInfo implements Serializable {
    //----------------------------三星的字段-----------------------
    private List<String> items;
    //------------------------------one store的字段------------------------
    private String orderId;
    private String packageName;
    private String productId;
    private long purchaseTime;
    /**
     * Spelled pengtaiOrderId here, while the source getters use getPengtaiorderId; the factories
     * bridge the two spellings.
     */
    private String pengtaiOrderId;
    private String purchaseId;
    private int purchaseState;
    private String signature;
    private int recurringState;
    private String originPurchaseData;

    private ConsumeInfo() {

    }

    /**
     * Copies ten purchase fields from an owned-item query result and leaves items null. A null
     * argument throws NullPointerException at the first getter.
     */
    public static ConsumeInfo getOneStoreConsumeInfo(OwnedReultOneStoreVo payResultOneStoreVo) {
        ConsumeInfo consumeInfo = new ConsumeInfo();
        consumeInfo.setOrderId(payResultOneStoreVo.getOrderId());
        consumeInfo.setPackageName(payResultOneStoreVo.getPackageName());
        consumeInfo.setProductId(payResultOneStoreVo.getProductId());
        consumeInfo.setPurchaseTime(payResultOneStoreVo.getPurchaseTime());
        consumeInfo.setPengtaiOrderId(payResultOneStoreVo.getPengtaiorderId());
        consumeInfo.setPurchaseId(payResultOneStoreVo.getPurchaseId());
        consumeInfo.setPurchaseState(payResultOneStoreVo.getPurchaseState());
        consumeInfo.setSignature(payResultOneStoreVo.getSignature());
        consumeInfo.setRecurringState(payResultOneStoreVo.getRecurringState());
        consumeInfo.setOriginPurchaseData(payResultOneStoreVo.getOriginPurchaseData());
        return consumeInfo;
    }

    /**
     * Makes the same copy from a payment result, so adding a field means adding the line to both
     * OneStore overloads.
     */
    public static ConsumeInfo getOneStoreConsumeInfo(PayResultOneStoreVo payResultOneStoreVo) {
        ConsumeInfo consumeInfo = new ConsumeInfo();
        consumeInfo.setOrderId(payResultOneStoreVo.getOrderId());
        consumeInfo.setPackageName(payResultOneStoreVo.getPackageName());
        consumeInfo.setProductId(payResultOneStoreVo.getProductId());
        consumeInfo.setPurchaseTime(payResultOneStoreVo.getPurchaseTime());
        consumeInfo.setPengtaiOrderId(payResultOneStoreVo.getPengtaiorderId());
        consumeInfo.setPurchaseId(payResultOneStoreVo.getPurchaseId());
        consumeInfo.setPurchaseState(payResultOneStoreVo.getPurchaseState());
        consumeInfo.setSignature(payResultOneStoreVo.getSignature());
        consumeInfo.setRecurringState(payResultOneStoreVo.getRecurringState());
        consumeInfo.setOriginPurchaseData(payResultOneStoreVo.getOriginPurchaseData());
        return consumeInfo;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up in getSamsungItems.
     */
    public static ConsumeInfo getSamsungConsumeInfo(List<String> items) {
        ConsumeInfo consumeInfo = new ConsumeInfo();
        consumeInfo.setItems(items);
        return consumeInfo;
    }

    public List<String> getItems() {
        return items;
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

    /**
     * Joins items with commas and no spaces: ["a", "b", "c"] gives "a,b,c", and an empty list
     * gives an empty string. Because the check tests the current length rather than the position,
     * leading empty entries vanish: ["", "x"] gives "x". A null list, as on instances from the
     * OneStore factories, throws NullPointerException in the loop.
     */
    public String getSamsungItems() {
        // 用逗号拼接所有条目
        String items = "";
        for (String str : this.items) {
            if (items.length() == 0) {
                items = str;
            } else {
                items += "," + str;
            }

        }

        return items;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * This setter is public, so a OneStore instance can be given items too; getSamsungItems only
     * needs this list to be non-null.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginPurchaseData(String originPurchaseData) {
        this.originPurchaseData = originPurchaseData;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPengtaiOrderId(String pengtaiOrderId) {
        this.pengtaiOrderId = pengtaiOrderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setRecurringState(int recurringState) {
        this.recurringState = recurringState;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
