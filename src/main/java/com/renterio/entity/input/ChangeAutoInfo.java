/*
 * Bundles the arguments for turning automatic renewal on or off: an action string plus the
 * purchase record it applies to. Three static factories build it. Two copy ten purchase fields
 * from a result object and add the action, and the third takes every value directly. All three set
 * each of the eleven fields. The constructor is private, but public setters let callers adjust any
 * field afterwards, and implementing Serializable lets instances go through Java serialization.
 */
package com.renterio.entity.input;

import com.renterio.entity.callback.owned.OwnedReultOneStoreVo;
import com.renterio.entity.callback.pay.PayResultOneStoreVo;

import java.io.Serializable;

/**
 * 开启或者关闭自动续费的参数
 */
public class ChangeAutoInfo implements Serializable {

    /**
     * The action is passed through from the caller unchanged; no factory checks or restricts its
     * value.
     */
    private String action;
    private String orderId;
    /**
     * Carried alongside signature from the source record; this class neither parses nor verifies
     * either one.
     */
    private String originPurchaseData;
    //	Package name registered with the OneStore development console
    private String packageName;
    private String pengtaiorderId;
    //	Registered product ID with the OneStore development console
    private String productId;
    private String purchaseId;
    /**
     * purchaseState and recurringState are plain ints copied as-is from the source object or
     * arguments; this class gives their numbers no meaning.
     */
    private int purchaseState;
    // Time order was paid
    private long purchaseTime;

    private int recurringState;
    //Purchased slip signing information
    private String signature;

    private ChangeAutoInfo() {

    }

    /**
     * Copies every purchase field from an owned-item query result. A null argument throws
     * NullPointerException at the first getter call, after the new object is created but before it
     * is returned.
     */
    public static ChangeAutoInfo getOneStoreChangeAutoInfo(String action, OwnedReultOneStoreVo payResultOneStoreVo) {
        ChangeAutoInfo changeAutoInfo = new ChangeAutoInfo();
        changeAutoInfo.setAction(action);
        changeAutoInfo.setOrderId(payResultOneStoreVo.getOrderId());
        changeAutoInfo.setPackageName(payResultOneStoreVo.getPackageName());
        changeAutoInfo.setProductId(payResultOneStoreVo.getProductId());
        changeAutoInfo.setPurchaseTime(payResultOneStoreVo.getPurchaseTime());
        changeAutoInfo.setPurchaseId(payResultOneStoreVo.getPurchaseId());
        changeAutoInfo.setPurchaseState(payResultOneStoreVo.getPurchaseState());
        changeAutoInfo.setSignature(payResultOneStoreVo.getSignature());
        changeAutoInfo.setRecurringState(payResultOneStoreVo.getRecurringState());
        changeAutoInfo.setOriginPurchaseData(payResultOneStoreVo.getOriginPurchaseData());
        changeAutoInfo.setPengtaiorderId(payResultOneStoreVo.getPengtaiorderId());
        return changeAutoInfo;
    }

    /**
     * Does the same field-by-field copy as the overload above, but from a payment result. If a
     * field is added to this class, both overloads need the matching line, or one path leaves it
     * null or 0.
     */
    public static ChangeAutoInfo getOneStoreChangeAutoInfo(String action, PayResultOneStoreVo payResultOneStoreVo) {
        ChangeAutoInfo changeAutoInfo = new ChangeAutoInfo();
        changeAutoInfo.setAction(action);
        changeAutoInfo.setOrderId(payResultOneStoreVo.getOrderId());
        changeAutoInfo.setPackageName(payResultOneStoreVo.getPackageName());
        changeAutoInfo.setProductId(payResultOneStoreVo.getProductId());
        changeAutoInfo.setPurchaseTime(payResultOneStoreVo.getPurchaseTime());
        changeAutoInfo.setPurchaseId(payResultOneStoreVo.getPurchaseId());
        changeAutoInfo.setPurchaseState(payResultOneStoreVo.getPurchaseState());
        changeAutoInfo.setSignature(payResultOneStoreVo.getSignature());
        changeAutoInfo.setRecurringState(payResultOneStoreVo.getRecurringState());
        changeAutoInfo.setOriginPurchaseData(payResultOneStoreVo.getOriginPurchaseData());
        changeAutoInfo.setPengtaiorderId(payResultOneStoreVo.getPengtaiorderId());
        return changeAutoInfo;
    }

    /**
     * Takes each value directly, in the order action, orderId, packageName, productId,
     * purchaseTime, purchaseId, purchaseState, signature, recurringState, originPurchaseData,
     * pengtaiorderId. With several adjacent String parameters, a swapped pair such as orderId and
     * packageName still compiles.
     */
    public static ChangeAutoInfo getOneStoreChangeAutoInfo(String action, String orderId, String packageName,
                                                           String productId, long purchaseTime,
                                                           String purchaseId, int purchaseState, String signature,
                                                           int recurringState, String originPurchaseData, String pengtaiorderId) {
        ChangeAutoInfo changeAutoInfo = new ChangeAutoInfo();
        changeAutoInfo.setAction(action);
        changeAutoInfo.setOrderId(orderId);
        changeAutoInfo.setPackageName(packageName);
        changeAutoInfo.setProductId(productId);
        changeAutoInfo.setPurchaseTime(purchaseTime);
        changeAutoInfo.setPurchaseId(purchaseId);
        changeAutoInfo.setPurchaseState(purchaseState);
        changeAutoInfo.setSignature(signature);
        changeAutoInfo.setRecurringState(recurringState);
        changeAutoInfo.setOriginPurchaseData(originPurchaseData);
        changeAutoInfo.setPengtaiorderId(pengtaiorderId);
        return changeAutoInfo;
    }

    public String getAction() {
        return action;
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

    public String getPengtaiorderId() {
        return pengtaiorderId;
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

    /**
     * Setters are public, so unlike the product result classes, a caller can overwrite any field
     * after the factory has filled it.
     */
    public void setAction(String action) {
        this.action = action;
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

    public void setPengtaiorderId(String pengtaiorderId) {
        this.pengtaiorderId = pengtaiorderId;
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
