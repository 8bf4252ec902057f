package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.backend.models.helpermodels.Details;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.mainviews.AssetsBuyCertificateView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fills the buyer's part of the ownership certificate: the player's photo and name.
 */
public class AssetsBuyCertificatePresenter extends BasePresenter<AssetsBuyCertificateView> {

    public AssetsBuyCertificatePresenter(AssetsBuyCertificateView view) {
        super(view);
    }

    /**
     * The name is first and last name, e.g. "Ann Smith". A failure only leaves the certificate
     * without them, so no error is shown.
     */
    public void loadData() {
        playersApi.getCurrentPlayer(new Callback<PlayerInfoModel>() {
            @Override
            public void success(PlayerInfoModel playerInfoModel, Response response) {
                if (isViewDetached()) {
                    return;
                }
                Details details = playerInfoModel.getDetails();
                view.loadPlayerImage(details);
                view.setPlayerName(String.format("%s %s", details.getFirstName(), details.getLastName()));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
