// Stand-in for the Fabric SDK's io.fabric.sdk.android.Fabric (no registry serves the SDK).
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Starts kits. The stand-in sends nothing over the network: it keeps the kits it is given and
 * writes them to the debug log.
 */
public class Fabric {

    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        Log.d("Fabric", "with: " + Arrays.toString(kits));
        return new Fabric(kits);
    }
}
