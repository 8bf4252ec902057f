// Stand-in for the Pollfish SDK's com.pollfish.interfaces.PollfishSurveyNotAvailableListener (no registry serves the SDK).
package com.pollfish.interfaces;

/**
 * Told that no survey is there to show. Called on the main thread.
 */
public interface PollfishSurveyNotAvailableListener {

    void onPollfishSurveyNotAvailable();
}
