/*
 * SocialSharing holds text, subject, url and image strings plus a reward. Each string getter goes
 * through Utilities.safe with an empty-string fallback.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class SocialSharing {

    private String textDefault;
    private String textRes;
    private String url;
    private String image;
    private String subjectDefault;
    private String subjectRes;
    private Long reward;

    public String getImage() {
        return Utilities.safe(image, "");
    }

    /**
     * reward is a boxed Long with no fallback. Callers unboxing it must handle null.
     */
    public Long getReward() {
        return reward;
    }

    public String getSubjectDefault() {
        return Utilities.safe(subjectDefault, "");
    }

    public String getSubjectRes() {
        return Utilities.safe(subjectRes, "");
    }

    public String getTextDefault() {
        return Utilities.safe(textDefault, "");
    }

    public String getTextRes() {
        return Utilities.safe(textRes, "");
    }

    public String getUrl() {
        return Utilities.safe(url, "");
    }
}
