/*
 * SkillPromotionModel is an immutable-by-API record of one skill promotion: a base and a promo
 * price, a discount, a till value and the current level. It has no setters.
 */
package com.torrifen.app.backend.models.helpermodels;

public class SkillPromotionModel {
    long basicPrice;
    long promoPrice;
    int currentLevel;
    long till;
    String skill;
    double discount;

    /**
     * The parameter order differs from the field order: discount comes before till, and
     * currentLevel is last. Swapping the two longs or the double would compile silently in some
     * cases.
     */
    public SkillPromotionModel(String skill, long basicPrice, long promoPrice, double discount, long till, int currentLevel) {
        this.skill = skill;
        this.basicPrice = basicPrice;
        this.promoPrice = promoPrice;
        this.discount = discount;
        this.till = till;
        this.currentLevel = currentLevel;
    }

    public long getBasicPrice() {
        return basicPrice;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public double getDiscount() {
        return discount;
    }

    public long getPromoPrice() {
        return promoPrice;
    }

    public String getSkill() {
        return skill;
    }

    public long getTill() {
        return till;
    }
}
