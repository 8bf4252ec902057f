// Stand-in for the Samsung IAP SDK's HelperDefine (no registry serves the SDK).
package com.samsung.android.sdk.iap.lib.helper;

/**
 * Constants of the IAP helper.
 */
public class HelperDefine {

    private HelperDefine() {
    }

    /**
     * Which store server the helper talks to. The stand-in has no server, so the mode changes
     * nothing: in every mode payments fail.
     */
    public enum OperationMode {
        OPERATION_MODE_PRODUCTION,
        OPERATION_MODE_TEST,
        OPERATION_MODE_TEST_FAILURE
    }
}
