// Stand-in for the Xiaomi game center SDK's OnLogoutProcessListener (no registry serves the SDK).
package com.xiaomi.gamecenter.sdk;

public interface OnLogoutProcessListener {
    void finishLogoutProcess();
}
