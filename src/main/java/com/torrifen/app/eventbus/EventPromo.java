package com.torrifen.app.eventbus;

import com.torrifen.app.backend.models.helpermodels.SkillPromotionModel;

import java.util.List;

/**
 * Class that is invoked when the event is triggered for Promotion
 */
public class EventPromo {
    private List<SkillPromotionModel> skillPromotions; // Object that is send when the event is triggered

    /**
     * The list is stored by reference without copying or null checks.
     */
    public EventPromo(List<SkillPromotionModel> skillPromotions) {
        this.skillPromotions = skillPromotions;
    }

    public List<SkillPromotionModel> getSkillPromotions() {
        return skillPromotions;
    }
}
