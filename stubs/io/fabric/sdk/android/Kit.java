// Stand-in for the Fabric SDK's io.fabric.sdk.android.Kit (no registry serves the SDK).
package io.fabric.sdk.android;

/**
 * A feature module that Fabric.with starts.
 */
public abstract class Kit {
}
