// Stand-in for the Xiaomi game center SDK's MiXsollaResponseInfo (no registry serves the SDK).
package com.xiaomi.gamecenter.sdk.entry;

/**
 * Result of a pay request: a code with its message, and the request's fields carried back.
 */
public class MiXsollaResponseInfo {

    private final int code;
    private final String msg;
    private final String productCode;
    private final String displayName;
    private final String quantity;
    private final String feeValue;
    private final String cpOrderId;
    private final String cpUserInfo;

    /** The result of the given request, with the given code and message. */
    public MiXsollaResponseInfo(int code, String msg, MiXsollaBuyInfo request) {
        this.code = code;
        this.msg = msg;
        this.productCode = request.getProductCode();
        this.displayName = request.getDisplayName();
        this.quantity = request.getQuantity();
        this.feeValue = request.getFeeValue();
        this.cpOrderId = request.getCpOrderId();
        this.cpUserInfo = request.getCpUserInfo();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getCpUserInfo() {
        return cpUserInfo;
    }
}
