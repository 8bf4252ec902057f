package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.backend.models.helpermodels.BuyLandItem;
import com.torrifen.app.backend.models.requests.BuyLandBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.mainviews.BuyLandCardView;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Buys the land tile shown on the card.
 */
public class BuyLandCardPresenter extends BasePresenter<BuyLandCardView> {

    public BuyLandCardPresenter(BuyLandCardView view) {
        super(view);
    }

    /**
     * method is how the tile is paid, "cash" or "coins", and goes into the request body. A
     * successful buy closes the card through EventFinishActivity; BuyLandCardActivity then shows
     * the land map and refreshes the land portfolio with the tile.
     */
    public boolean buyLand(BuyLandBody body, String method) {
        if (isViewDetached()) {
            return false;
        }
        body.setMethod(method);
        view.showActionProgressBar();
        new BuyLandoApi().buyLand(body, new Callback<BuyLandItem>() {
            @Override
            public void success(BuyLandItem buyLandItem, Response response) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                EventBus.getDefault().post(new EventFinishActivity());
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
