/*
 * Fetches upgrade data through UpgradeService and caches the upgrade list in AppPreferences as
 * JSON under PrefsKeys.UPGRADES. Both getUpgrades overloads unwrap BaseResponse and give the
 * caller only the inner list. On success they first overwrite the cache with the whole serialized
 * response. The two-argument overload can answer from that cache without a network call, which
 * only works after some earlier fetch has succeeded. Upgrade details and purchases pass straight
 * through to the service.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.BuyUpgrade;
import com.torrifen.app.backend.models.helpermodels.UpgradeDetailsItem;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.backend.retrofit.services.UpgradeService;
import com.torrifen.app.enums.PrefsKeys;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpgradeApi extends BaseApi {

    private UpgradeService service = restAdapter.create(UpgradeService.class);

    /**
     * Package-private; service is created from the inherited restAdapter by its field initialiser.
     */
    UpgradeApi(){}

    public void getUpgradeDetails(String id, Callback<BaseResponse<List<UpgradeDetailsItem>>> callback) {
        service.getUpgradeDetails(id, callback);
    }

    public void buyUpgrade(String venueId, String upgradeId, Callback<BaseResponse<BuyUpgrade>> callback) {
        service.buyUpgrade(venueId, upgradeId, callback);
    }

    /**
     * <p>Fetches the upgrades and caches the response in the preferences.</p>
     */
    public void getUpgrades(final Callback<List<UpgradeItem>> callback) {
        service.getUpgrades(new Callback<BaseResponse<List<UpgradeItem>>>() {
            @Override
            public void failure(RetrofitError error) {
                // A null callback is tolerated here; the fetch still runs and the cache is still
                // written on success.
                if (callback != null) {
                    callback.failure(error);
                }
            }

            @Override
            public void success(BaseResponse<List<UpgradeItem>> listBaseResponse, Response response) {
                // Stores the whole BaseResponse, not just the list, which is why the cached path
                // deserialises BaseResponse and then calls getResponse.
                AppPreferences.putString(PrefsKeys.UPGRADES, new Gson().toJson(listBaseResponse));
                if (callback != null) {
                    callback.success(listBaseResponse.getResponse(), response);
                }
            }
        });
    }

    /**
     * <p>Uses the cached upgrades when requested and available, otherwise fetches them.</p>
     */
    public void getUpgrades(final Callback<List<UpgradeItem>> callback, boolean useCache) {
        String json = AppPreferences.getString(PrefsKeys.UPGRADES);
        // Goes to the network when useCache is false or nothing usable is stored; for example,
        // with useCache true and no cached JSON yet, this branch fetches and fills the cache.
        if (!useCache || Utilities.isEmpty(json)) {
            service.getUpgrades(new Callback<BaseResponse<List<UpgradeItem>>>() {
                @Override
                public void failure(RetrofitError error) {
                    callback.failure(error);
                }

                @Override
                public void success(BaseResponse<List<UpgradeItem>> listBaseResponse, Response response) {
                    AppPreferences.putString(PrefsKeys.UPGRADES, new Gson().toJson(listBaseResponse));
                    callback.success(listBaseResponse.getResponse(), response);
                }
            });
        } else {
            // Answers synchronously on the caller's thread with a null Response. The TypeToken
            // keeps the generic list type that erasure would otherwise lose during parsing.
            callback.success(new Gson().<BaseResponse<List<UpgradeItem>>>fromJson(
                    json, new TypeToken<BaseResponse<List<UpgradeItem>>>() {
                    }.getType()).getResponse(), null);
        }
    }
}
