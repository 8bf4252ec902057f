package com.torrifen.app.eventbus;

/**
 * Asks the skills page to press the buy button of a skill. The tag is matched ignoring case:
 * "landlord" presses the tycoon skill and "paperwork" the lawyer skill. It must not be null.
 */
public class EventBuySkill {

    private final String tag;

    public EventBuySkill(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
