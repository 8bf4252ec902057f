// Stand-in for the Pollfish SDK's com.pollfish.interfaces.PollfishClosedListener (no registry serves the SDK).
package com.pollfish.interfaces;

/**
 * Told that the survey panel closed. Called on the main thread.
 */
public interface PollfishClosedListener {

    void onPollfishClosed();
}
