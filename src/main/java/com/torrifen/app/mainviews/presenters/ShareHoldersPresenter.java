/*
 * Loads an asset's shareholder list in two chained requests: first the asset valuation, then the
 * owners. The valuation payload is not used. It only gates the owners call, which runs only after
 * that request succeeds and while the view is still attached. On completion the progress bar is
 * hidden and the view gets either the owners or the empty state. A failure at either step hides
 * the progress bar and goes to handleError.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetsValuationModel;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.mainviews.ShareHoldersView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareHoldersPresenter extends BasePresenter<ShareHoldersView> {

    public ShareHoldersPresenter(ShareHoldersView view) {
        super(view);
    }

    /**
     * assetId is final because the nested anonymous callback reads it.
     */
    public void loadData(final String assetId) {
        buyPropertiesApi.getAssetsValuation(assetId, new Callback<BaseResponse<AssetsValuationModel>>() {
            @Override
            public void success(BaseResponse<AssetsValuationModel> assetsValuationModelBaseResponse, Response response) {
                if (isViewDetached()) {
                    return;
                }

                buyPropertiesApi.getOwners(assetId, new Callback<BaseResponse<ShareHoldersOwners>>() {
                    @Override
                    public void success(BaseResponse<ShareHoldersOwners> shareHoldersOwnersBaseResponse, Response response) {
                        if (isViewDetached()) {
                            return;
                        }
                        view.hideProgressBar();
                        final List<ShareHoldersOwners.ShareHolderUser> shareHolderOwners = shareHoldersOwnersBaseResponse.getResponse().getOwners();
                        // An empty owner list shows the empty view instead of setting an empty
                        // list.
                        if (shareHolderOwners.isEmpty()) {
                            view.showEmptyView();
                        } else {
                            view.setOwners(shareHolderOwners);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (isViewDetached()) {
                            return;
                        }
                        view.hideProgressBar();
                        handleError(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideProgressBar();
                handleError(error);
            }
        });
    }
}
