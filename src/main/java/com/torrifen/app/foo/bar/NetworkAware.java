package com.torrifen.app.foo.bar;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * A receiver that runs only with a network connection (see NetworkGate).
 */
public interface NetworkAware {

    WifiManager getWifiManager(Context context);
}
