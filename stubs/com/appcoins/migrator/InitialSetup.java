// Stand-in for the AppCoins SDK's InitialSetup (no registry serves the SDK).
package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;

/**
 * Start-up of the AppCoins proof-of-attention. The stand-in has no wallet or network to start, so
 * it does nothing.
 */
public class InitialSetup {

    private InitialSetup() {
    }

    public static void startPOA(Application application, Context context) {
    }
}
