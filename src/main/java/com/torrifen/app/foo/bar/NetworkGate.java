package com.torrifen.app.foo.bar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Connectivity checks for NetworkAware receivers.
 */
public final class NetworkGate {

    private NetworkGate() {
    }

    /**
     * The managers are looked up on demand, so there is nothing to set up.
     */
    public static void init(NetworkAware receiver) {
    }

    /**
     * True when the device has a connected network of any kind.
     */
    public static boolean isConnected(NetworkAware receiver, Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static WifiManager getWifiManager(NetworkAware receiver, Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
