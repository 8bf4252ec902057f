// Stand-in for the Crashlytics SDK's com.crashlytics.android.Crashlytics (no registry serves
// the SDK).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit. The stand-in reports nothing: a crash takes the platform's default
 * path.
 */
public class Crashlytics extends Kit {

    @Override
    public String toString() {
        return "Crashlytics";
    }
}
