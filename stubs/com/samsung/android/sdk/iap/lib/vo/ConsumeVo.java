// Stand-in for the Samsung IAP SDK's ConsumeVo (no registry serves the SDK).
package com.samsung.android.sdk.iap.lib.vo;

/**
 * Per-purchase result of a consume. The stand-in owns nothing to consume, so it never hands one
 * out; the type exists for the callers' loops.
 */
public class ConsumeVo {

    private final String purchaseId;
    private final String statusCode;
    private final String statusString;

    public ConsumeVo(String purchaseId, String statusCode, String statusString) {
        this.purchaseId = purchaseId;
        this.statusCode = statusCode;
        this.statusString = statusString;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusString() {
        return statusString;
    }
}
