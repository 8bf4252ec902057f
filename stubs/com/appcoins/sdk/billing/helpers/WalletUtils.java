// Stand-in for the AppCoins billing SDK's WalletUtils (no registry serves the SDK).
package com.appcoins.sdk.billing.helpers;

import android.content.Context;

/**
 * Wallet helpers. The stand-in only keeps the context it is given; it reaches no wallet.
 */
public class WalletUtils {

    private static Context context;

    private WalletUtils() {
    }

    public static void setContext(Context context) {
        WalletUtils.context = context;
    }
}
