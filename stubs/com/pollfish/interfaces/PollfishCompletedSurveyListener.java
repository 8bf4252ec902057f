// Stand-in for the Pollfish SDK's com.pollfish.interfaces.PollfishCompletedSurveyListener (no registry serves the SDK).
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

/**
 * Told that the user finished the survey. Called on the main thread.
 */
public interface PollfishCompletedSurveyListener {

    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
