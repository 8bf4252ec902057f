// Stand-in for the Pollfish SDK's com.pollfish.interfaces.PollfishUserNotEligibleListener (no registry serves the SDK).
package com.pollfish.interfaces;

/**
 * Told that the user does not qualify for the survey. Called on the main thread.
 */
public interface PollfishUserNotEligibleListener {

    void onUserNotEligible();
}
