/*
 * Flattens a PayInfo into string fields for a pay call. Pay way, package name and order id are
 * copied for every type, and the type code picks which other PayInfo getters fill the rest. Fields
 * the chosen case skips stay null, and package name and product type can be replaced later through
 * their setters.
 */
package com.renterio.net.request;

import com.renterio.entity.input.PayInfo;

public class PayRequest {

    //通用
    private String payWay;
    private String packageName;
    private String cpOrderId;

    private String feeValue;
    private String quantity;
    private String produceCode;
    private String displayName;
    private String userId;
    private String cpUserInfo;

    private String productType;


    public PayRequest(PayInfo payInfo) {
        payWay = payInfo.getType();
        packageName = payInfo.getPackageName();
        cpOrderId = payInfo.getCpOrderId();

        // the pay way decides which of the pay info fields are sent
        switch (payInfo.getType()) {
            case "1":
                userId = payInfo.getUserId();
                produceCode = payInfo.getProductCode();
                displayName = payInfo.getDisplayName();
                // Concatenating with an empty string turns quantity and fee into text.
                quantity = payInfo.getQuantity() + "";
                feeValue = payInfo.getFeeValue() + "";
                cpUserInfo = payInfo.getCpUserInfo();
                break;
            case "2":
                // Code 2 puts product id, product name and game user id into the same fields that
                // code 1 fills from product code, display name and CP user info.
                produceCode = payInfo.getProductId();
                displayName = payInfo.getProductName();
                productType = payInfo.getProductType();
                cpUserInfo = payInfo.getGameUserId();
                break;
            case "3":
                // Code 3 sends only the item id, as the product code.
                produceCode = payInfo.getItemId();
                break;
        }
    }


    public String getPayWay() {
        return payWay;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProduceCode() {
        return produceCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Replaces the package name taken from PayInfo.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
