// Stand-in for the Xiaomi game center SDK's MiAccountInfo (no registry serves the SDK).
package com.xiaomi.gamecenter.sdk.entry;

/**
 * A logged-in account. The stand-in MiCommplatform logs nobody in, so it never hands one out;
 * the type exists for the callers' success path.
 */
public class MiAccountInfo {

    private final String uid;
    private final String sessionId;
    private final String nikename;

    public MiAccountInfo(String uid, String sessionId, String nikename) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nikename = nikename;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNikename() {
        return nikename;
    }
}
