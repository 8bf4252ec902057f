/*
 * Keeps the properties stats header's cached numbers current. It fetches the current player and
 * writes the asset, land and paperwork limits and the pending paperwork count into AppPreferences.
 * It then fetches the owned-properties count, stores that too and tells the view to redraw from
 * preferences. The two requests run strictly one after the other, so the view refreshes only once
 * all five values from this round are written. Preferences are updated even if the view has
 * detached. A failure in either request is ignored and leaves the previously stored values in
 * place.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.PortfolioCountHelper;
import com.torrifen.app.customviews.PropertiesStatsHeaderView;
import com.torrifen.app.enums.PrefsKeys;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PropertiesStatsHeaderPresenter extends BasePresenter<PropertiesStatsHeaderView> {

    public PropertiesStatsHeaderPresenter(PropertiesStatsHeaderView view) {
        super(view);
    }

    private void fetchOwnedPropertiesCount() {
        portfolioApi.getOwnedPropertiesCount(new Callback<BaseResponse<PortfolioCountHelper>>() {
            @Override
            public void success(BaseResponse<PortfolioCountHelper> portfolioCountHelperBaseResponse, Response response) {
                AppPreferences.putLong(PrefsKeys.PSH_PROPERTIES_OWNED, portfolioCountHelperBaseResponse.getResponse().getOwnedProperties());
                if (isDetached()) {
                    return;
                }
                view.fillWithDataFromPrefs();
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void updatePSHeaderPrefs(PlayerInfoModel model) {
        AppPreferences.putLong(PrefsKeys.PSH_MAX_PROPERTIES, model.getDetails().getAssetsLimit());
        AppPreferences.putLong(PrefsKeys.PSH_PAPERWORKS_PENDING, model.getVenuesUnderConstruction().getUnderConstructionCount());
        AppPreferences.putLong(PrefsKeys.PSH_MAX_PAPERWORK, model.getVenuesUnderConstruction().getUnderConstructionLimit());
        AppPreferences.putInt(PrefsKeys.PSH_MAX_LANDS, model.getDetails().getLandLimit());
        // Chained after the four writes instead of run in parallel, so the owned count is written
        // last and its success alone triggers the redraw.
        fetchOwnedPropertiesCount();
    }
    
    /**
     * This should be called before PropertiesStatsHeaderView.fillWithDataFromPrefs()
     */
    public void fetchHeaderData() {
        playersApi.getCurrentPlayer(new Callback<PlayerInfoModel>() {
            @Override
            public void success(PlayerInfoModel playerInfoModel, Response response) {
                updatePSHeaderPrefs(playerInfoModel);
            }

            @Override
            public void failure(RetrofitError error) {
                
            }
        });   
    }
}
