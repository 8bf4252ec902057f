/*
 * Sends marketplace requests for an asset: askMarketplace lists it at a price, and sellAsset sells
 * against an ad id. Each returns false without calling the API when the view is detached.
 * Otherwise it shows the action progress bar and returns true at once while the request runs.
 * Successful results are posted on EventBus as AssetSoldEvent.marketed or AssetSoldEvent.sold,
 * even if the view has since detached.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.backend.models.helpermodels.MarketPlaceResponse;
import com.torrifen.app.backend.models.helpermodels.MarketPlaceSoldResponse;
import com.torrifen.app.backend.models.helpermodels.TaxConfig;
import com.torrifen.app.eventbus.AssetSoldEvent;
import com.torrifen.app.mainviews.SellPropertyView;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SellPropertyPresenter extends BasePresenter<SellPropertyView> {

    public SellPropertyPresenter(SellPropertyView view) {
        super(view);
    }

    /**
     * The returned value only tells whether the request was sent, not whether it succeeded.
     */
    public boolean askMarketplace(String assetId, long price) {
        if (isViewDetached()) {
            return false;
        }
        view.showActionProgressBar();
        portfolioApi.askMarketplace(assetId, price, new Callback<MarketPlaceResponse>() {
            @Override
            public void success(MarketPlaceResponse marketPlaceResponse, Response response) {
                // Posted before the detach check, so subscribers get the result whatever the
                // view's state.
                EventBus.getDefault().post(AssetSoldEvent.marketed(marketPlaceResponse));

                if (isViewDetached()) {
                    return;
                }

                view.hideActionProgressBar();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        });
        return true;
    }

    /**
     * Reads the tax config from the shared backupData without a network call.
     */
    public TaxConfig getTaxConfig() {
        return backupData.getTaxConfig();
    }

    /**
     * Same flow as askMarketplace, but the success event is built with AssetSoldEvent.sold.
     */
    public boolean sellAsset(String adId, long price) {
        if (isViewDetached()) {
            return false;
        }
        view.showActionProgressBar();
        portfolioApi.sellAsset(adId, price, new Callback<MarketPlaceSoldResponse>() {
            @Override
            public void success(MarketPlaceSoldResponse marketPlaceSoldResponse, Response response) {
                EventBus.getDefault().post(AssetSoldEvent.sold(marketPlaceSoldResponse));

                if (isViewDetached()) {
                    return;
                }

                view.hideActionProgressBar();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        });
        return true;
    }

}
