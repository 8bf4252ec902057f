/*
 * Marks a construction's paperwork as complete on the server, showing progress while the call runs
 * and hiding the overlay when it succeeds.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.customviews.ConstructionOverlay;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConstructionOverlayPresenter extends BasePresenter<ConstructionOverlay> {

    public ConstructionOverlayPresenter(ConstructionOverlay view) {
        super(view);
    }

    /**
     * Returns false without calling the server when detached. Later callbacks also check for
     * detachment, so a closed overlay is never updated.
     */
    public boolean completePaperwork(String constructionID) {
        if (isDetached()) return false;
        view.showActionProgressBar();
        portfolioApi.completePaperwork(constructionID, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                if (isDetached()) return;

                view.hideActionProgressBar();
                view.hideOverlay();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) return;

                view.hideActionProgressBar();
                handleError(error);
            }
        });
        return true;
    }
}
