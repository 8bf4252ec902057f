// Stand-in for the Pollfish SDK's com.pollfish.interfaces.PollfishUserRejectedSurveyListener (no registry serves the SDK).
package com.pollfish.interfaces;

/**
 * Told that the user turned the survey down. Called on the main thread.
 */
public interface PollfishUserRejectedSurveyListener {

    void onUserRejectedSurvey();
}
