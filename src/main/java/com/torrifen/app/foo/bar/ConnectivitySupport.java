/*
 * Forwards each call to NetworkGate, so the connectivity check and the Wi-Fi manager lookup behave
 * as they do there.
 */
package com.torrifen.app.foo.bar;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * NetworkGate under the names AdsFetchTask uses.
 */
public final class ConnectivitySupport {

    private ConnectivitySupport() {
    }

    public static void init(NetworkAware receiver) {
        NetworkGate.init(receiver);
    }

    /**
     * True only when there is an active network and it is connected.
     */
    public static boolean isConnected(NetworkAware receiver, Context context) {
        return NetworkGate.isConnected(receiver, context);
    }

    public static WifiManager wifiManager(NetworkAware receiver, Context context) {
        return NetworkGate.getWifiManager(receiver, context);
    }
}
