/*
 * Carries a payment request for one of three channels. Each channel has its own static factory,
 * which stamps a channel code into type and fills only that channel's fields. The other fields
 * stay at their defaults: null for strings, 0 for quantity and feeValue, and false for
 * promotionApplicable. cpOrderId is the only field all three factories set, and public setters let
 * callers change any field afterwards.
 */
package com.renterio.entity.input;

import java.io.Serializable;

/**
 * 充值的请求参数
 */
public class PayInfo implements Serializable {
    /**
     * getMiPayInfo sets this to "1", getOneStorePayInfo to "2" and getSamsungPayInfo to "3". Code
     * reading a PayInfo can branch on this string to know which other fields are filled.
     */
    private String type;//付费渠道类型

    private String userId;
    private boolean promotionApplicable;
    private String itemId;
    private String cpUserInfo;
    private String cpOrderId;
    private String gameUserId;
    private String productCode;//md    product code
    private String displayName;//md    product name
    private int quantity;//md    product buy count
    private int feeValue;//md    product price 金额
    /**
     * No factory sets packageName; it stays null unless setPackageName is called.
     */
    private String packageName;//md    package code
    private String productId;
    private String productName;
    private String productType;


    private PayInfo() {

    }

    /**
     * 获取小米的支付信息
     */
    public static PayInfo getMiPayInfo(String userId, String productCode,
                                       String displayName, int quantity, int feeValue, String cpOrderId, String cpUserInfo) {
        PayInfo payInfo = new PayInfo();

        payInfo.setType("1");
        payInfo.setUserId(userId);
        payInfo.setProductCode(productCode);
        payInfo.setDisplayName(displayName);
        payInfo.setQuantity(quantity);
        payInfo.setFeeValue(feeValue);
        payInfo.setCpOrderId(cpOrderId);
        payInfo.setCpUserInfo(cpUserInfo);

        return payInfo;
    }

    /**
     * Fills the product id, name and type, the game user id, the order id and the promotion flag.
     * userId, productCode and the mi pricing fields stay unset.
     */
    public static PayInfo getOneStorePayInfo(String productId, String productName,
                                             String productType, String gameUserId,
                                             String cpOrderId, boolean isPromotionApplicable) {
        PayInfo payInfo = new PayInfo();

        payInfo.setType("2");
        payInfo.setProductId(productId);
        payInfo.setProductName(productName);
        payInfo.setProductType(productType);
        payInfo.setGameUserId(gameUserId);
        payInfo.setCpOrderId(cpOrderId);
        payInfo.setPromotionApplicable(isPromotionApplicable);
        return payInfo;
    }


    /**
     * Needs only the item id and the order id; every other field keeps its default.
     */
    public static PayInfo getSamsungPayInfo(String itemId, String cpOrderId) {
        PayInfo payInfo = new PayInfo();

        payInfo.setType("3");
        payInfo.setItemId(itemId);
        payInfo.setCpOrderId(cpOrderId);
        return payInfo;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getFeeValue() {
        return feeValue;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Only getOneStorePayInfo sets this flag, so it reads false for the other two channels unless
     * the setter changes it.
     */
    public boolean isPromotionApplicable() {
        return promotionApplicable;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFeeValue(int feeValue) {
        this.feeValue = feeValue;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPromotionApplicable(boolean promotionApplicable) {
        this.promotionApplicable = promotionApplicable;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * This setter is public, so a caller can change the channel code after construction without
     * the matching fields being filled.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
