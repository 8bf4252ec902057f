/*
 * Declares one asynchronous Retrofit 1 call that fetches a skill's upgrade costs, with the skill
 * id filling the {id} path segment, and delivers a BaseResponse holding a list of
 * SkillPromotionModel to the callback.
 */
package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.SkillPromotionModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface PromotionsService {
    String SKILL_PROMOTION = "/landlord/skills/upgradeCosts/{id}";

    @GET(SKILL_PROMOTION)
    void getSkillPromotion(@Path("id") String skillId, Callback<BaseResponse<List<SkillPromotionModel>>> responseCallback);
}
