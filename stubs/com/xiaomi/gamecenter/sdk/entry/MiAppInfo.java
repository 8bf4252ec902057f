// Stand-in for the Xiaomi game center SDK's MiAppInfo (no registry serves the SDK).
package com.xiaomi.gamecenter.sdk.entry;

/**
 * The app's id and key at the game center.
 */
public class MiAppInfo {

    private String appId;
    private String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
