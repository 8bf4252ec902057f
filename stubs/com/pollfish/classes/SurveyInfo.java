// Stand-in for the Pollfish SDK's com.pollfish.classes.SurveyInfo (no registry serves the SDK).
package com.pollfish.classes;

/**
 * Details of one survey: what it pays (CPA), its incidence rate (IR), its length in minutes (LOI),
 * its class, and the reward it gives.
 */
public class SurveyInfo {

    private final int surveyCPA;
    private final int surveyIR;
    private final int surveyLOI;
    private final String surveyClass;
    private final String rewardName;
    private final int rewardValue;

    public SurveyInfo(int surveyCPA, int surveyIR, int surveyLOI, String surveyClass,
                      String rewardName, int rewardValue) {
        this.surveyCPA = surveyCPA;
        this.surveyIR = surveyIR;
        this.surveyLOI = surveyLOI;
        this.surveyClass = surveyClass;
        this.rewardName = rewardName;
        this.rewardValue = rewardValue;
    }

    public int getSurveyCPA() {
        return surveyCPA;
    }

    public int getSurveyIR() {
        return surveyIR;
    }

    public int getSurveyLOI() {
        return surveyLOI;
    }

    public String getSurveyClass() {
        return surveyClass;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardValue() {
        return rewardValue;
    }
}
