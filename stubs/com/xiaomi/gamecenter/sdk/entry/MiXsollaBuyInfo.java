// Stand-in for the Xiaomi game center SDK's MiXsollaBuyInfo (no registry serves the SDK).
package com.xiaomi.gamecenter.sdk.entry;

/**
 * What a pay request asks for: product, display name, quantity, fee, and the game's own order
 * id and user info, which the pay result carries back.
 */
public class MiXsollaBuyInfo {

    private String productCode;
    private String displayName;
    private String quantity;
    private String feeValue;
    private String cpOrderId;
    private String cpUserInfo;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }
}
