// Stand-in for the Pollfish SDK's com.pollfish.interfaces.PollfishOpenedListener (no registry serves the SDK).
package com.pollfish.interfaces;

/**
 * Told that the survey panel opened. Called on the main thread.
 */
public interface PollfishOpenedListener {

    void onPollfishOpened();
}
