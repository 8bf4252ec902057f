package com.torrifen.app.foo.bar;

/**
 * The election between apps that carry the SDK runs exactly when the SDK itself is enabled (see
 * SdkState).
 */
public class ElectionChecker extends SdkState {

    public static final ElectionChecker INSTANCE = new ElectionChecker();
}
