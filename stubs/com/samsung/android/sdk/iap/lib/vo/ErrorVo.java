// Stand-in for the Samsung IAP SDK's ErrorVo (no registry serves the SDK).
package com.samsung.android.sdk.iap.lib.vo;

/**
 * Outcome of one IAP call: an error code (0 means success) and its message.
 */
public class ErrorVo {

    private final int errorCode;
    private final String errorString;

    public ErrorVo(int errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    @Override
    public String toString() {
        return "ErrorVo{errorCode=" + errorCode + ", errorString='" + errorString + "'}";
    }
}
