/*
 * Declares the Retrofit interface for the landlord upgrade endpoints: listing all upgrades,
 * fetching one upgrade's details, and buying an upgrade for a venue, each delivered asynchronously
 * as a BaseResponse to the given Callback.
 */
package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.BuyUpgrade;
import com.torrifen.app.backend.models.helpermodels.UpgradeDetailsItem;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface UpgradeService {

    String UPGRADES_DETAILS_ENDPOINT = "/landlord/upgrades/{upgradeId}";
    String UPGRADES_ENDPOINT = "/landlord/info/upgrades";
    String BUY_UPGRADE_ENDPOINT = "/landlord/assets/{venueId}/upgrades/{upgradeId}/buy";


    @GET(UPGRADES_ENDPOINT)
    void getUpgrades(
            Callback<BaseResponse<List<UpgradeItem>>> callback
    );

    /**
     * Both path values fill the template, e.g. venue 7 and upgrade 3 request
     * /landlord/assets/7/upgrades/3/buy.
     */
    @GET(BUY_UPGRADE_ENDPOINT)
    void buyUpgrade(
            @Path("venueId") String venueId,
            @Path("upgradeId") String upgradeId,
            Callback<BaseResponse<BuyUpgrade>> callback
    );

    @GET(UPGRADES_DETAILS_ENDPOINT)
    void getUpgradeDetails
            (
                    @Path("upgradeId") String upgradeId,
                    Callback<BaseResponse<List<UpgradeDetailsItem>>> callback
            );
}
