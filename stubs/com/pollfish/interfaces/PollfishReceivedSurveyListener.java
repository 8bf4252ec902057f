// Stand-in for the Pollfish SDK's com.pollfish.interfaces.PollfishReceivedSurveyListener (no registry serves the SDK).
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

/**
 * Told that a survey is ready to be shown. Called on the main thread.
 */
public interface PollfishReceivedSurveyListener {

    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
