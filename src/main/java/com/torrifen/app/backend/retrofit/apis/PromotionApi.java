/*
 * Fetches the promotions for a named skill through a PromotionsService proxy built from the
 * inherited restAdapter, passing the caller's callback straight through.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.SkillPromotionModel;
import com.torrifen.app.backend.retrofit.services.PromotionsService;

import java.util.List;

import retrofit.Callback;

public class PromotionApi extends BaseApi {

    private final PromotionsService service;

    public PromotionApi() {
        service = restAdapter.create(PromotionsService.class);
    }

   /**
    * The result arrives as a BaseResponse holding a list.
    */
   public void getSkillPromotion(String skillName,
                                 Callback<BaseResponse<List<SkillPromotionModel>>> callback)
   {
        service.getSkillPromotion(skillName, callback);
   }

}
