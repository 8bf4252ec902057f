// Stand-in for the Xiaomi game center SDK's OnLoginProcessListener (no registry serves the SDK).
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    /** code 0 means logged in, with the account; any other code means not logged in. */
    void finishLoginProcess(int code, MiAccountInfo accountInfo, int loginType);
}
