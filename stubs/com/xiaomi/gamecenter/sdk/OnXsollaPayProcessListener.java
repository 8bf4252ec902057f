// Stand-in for the Xiaomi game center SDK's OnXsollaPayProcessListener (no registry serves the SDK).
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiXsollaResponseInfo;

public interface OnXsollaPayProcessListener {
    void finishXsollaPayProcess(MiXsollaResponseInfo responseInfo);
}
