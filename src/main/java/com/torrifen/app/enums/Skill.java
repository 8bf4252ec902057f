/*
 * Defines a fixed set of dashboard skills. Each skill holds a display label, a description, a long
 * maximum and a bonus text such as "+10" or "-1%". The label and description are looked up through
 * Utilities.getString when the enum class is first initialized, so each constant resolves its
 * strings once and keeps them.
 */
package com.torrifen.app.enums;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;

public enum Skill {
    /**
     * Only TYCOON's description is passed through Utilities.firstLetterUppercase. The other
     * constants use the looked-up string exactly as returned.
     */
    TYCOON(Utilities.getString(R.string.dashboard_skill_tycoon), Utilities.firstLetterUppercase(Utilities.getString(R.string.dashboard_skill_tycoon_desc)), 500, "+10"),
    LAWYER(Utilities.getString(R.string.dashboard_skill_lawyer), Utilities.getString(R.string.dashboard_skill_lawyer_desc), 50, "+1"),
    EXPLORER(Utilities.getString(R.string.dashboard_skill_explorer), Utilities.getString(R.string.dashboard_skill_explorer_desc), 500, "+1"),
    INNOVATOR(Utilities.getString(R.string.dashboard_skill_innovator), Utilities.getString(R.string.dashboard_skill_innovator_desc), 50, "-1%"),
    LANDLORD(Utilities.getString(R.string.dashboard_skill_landlord), Utilities.getString(R.string.dashboard_skill_landlord_desc), 50, "+1%"),
    ACCOUNTANT(Utilities.getString(R.string.dashboard_skill_accountant), Utilities.getString(R.string.dashboard_skill_accountant_desc), 50, "-1%"),
    SPECULATOR(Utilities.getString(R.string.dashboard_skill_speculator), Utilities.getString(R.string.dashboard_skill_speculator_desc), 50, "+1%"),
    BANKER(Utilities.getString(R.string.dashboard_skill_banker), Utilities.getString(R.string.dashboard_skill_banker_desc), 50, "+1%"),
    LANDTYCOON(Utilities.getString(R.string.dashboard_skill_landowner), Utilities.getString(R.string.dashboard_skill_landowner_desc), 5000, "+10"),
    PROPERTY_AGENT(Utilities.getString(R.string.dashboard_skill_property_agent), Utilities.getString(R.string.dashboard_skill_property_agent_desc), 500, "+5");

    /**
     * The fields are private and assigned only in the constructor, with no setters, so each
     * constant's values stay fixed after initialization.
     */
    private String label;
    private String description;
    /**
     * This is the upper bound for the skill. The shown values are 50, 500 and 5000, and 5000
     * belongs to LANDTYCOON.
     */
    private long max;
    /**
     * This is display text, not a number: the sign and any percent sign are part of the string, so
     * arithmetic on it needs parsing first.
     */
    private String bonusValue;

    Skill(final String label, final String description, final long max, final String bonusValue) {
        this.label = label;
        this.description = description;
        this.max = max;
        this.bonusValue = bonusValue;
    }

    public String getBonusValue() {
        return bonusValue;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public long getMax() {
        return max;
    }
}
