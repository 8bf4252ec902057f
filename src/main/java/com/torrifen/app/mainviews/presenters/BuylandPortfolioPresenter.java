/*
 * Shows the player's own land portfolio, fetched with the player ID stored in preferences, and
 * keeps the latest result list for getPropertyItemList. It also adds and removes friends. Each
 * success posts a sticky FriendEvent, so other EventBus subscribers learn about the change even if
 * this view has since detached.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.BuyLandPortfolioItem;
import com.torrifen.app.backend.models.helpermodels.Details;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.backend.models.requests.BuyLandPortfolioBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.FriendEvent;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;
import com.torrifen.app.mainviews.abstract_views.BuylandPortfolioAbstractView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BuylandPortfolioPresenter extends BasePresenter<BuylandPortfolioAbstractView> {

    /**
     * Replaced by each successful portfolio response before the detach check, so the getter
     * reflects the latest data even when the view is gone.
     */
    List<Result> propertyItemList = new ArrayList<>();

    public BuylandPortfolioPresenter(BuylandPortfolioAbstractView view) {
        super(view);
    }

    private void fetchPlayerPortfolio(String playerId) {

    }

    /**
     * Returns false without sending a request when detached, and true once the request is queued;
     * the result arrives later through the callback.
     */
    public boolean addFriend(final String playerId, String playerName) {

        if (isDetached()) return false;
        view.showActionProgressBar();
        leaderBoardApi.addCompetitors(playerId, new Callback<Details>() {
            @Override
            public void success(Details details, Response response) {
                // Posted before the detach check, so the friend change is broadcast even if the
                // screen has closed.
                EventBus.getDefault().postSticky(new FriendEvent(playerId, true));

                if (isDetached()) return;
                view.hideActionProgressBar();
                view.showToast(R.string.alert_message_friend_added, BaseViewI.TOAST.LENGTH_SHORT);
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

    /**
     * Creates a new BuyLandoApi for each call and builds the request from the PLAYER_ID
     * preference.
     */
    public void fetchSelfPortfolio() {
        BuyLandoApi buyLandoApi = new BuyLandoApi();
        BuyLandPortfolioBody buyLandPortfolioBody = new BuyLandPortfolioBody(AppPreferences.getString(PrefsKeys.PLAYER_ID));
        buyLandoApi.getPortfolio(buyLandPortfolioBody, new Callback<BuyLandPortfolioItem>() {
            @Override
            public void success(BuyLandPortfolioItem buyLandPortfolioItem, Response response) {

                List<Result> properties = buyLandPortfolioItem.getResult();
                propertyItemList = properties;

                if (isDetached()) return;

                // An empty list is still passed to the adapter so earlier rows are cleared beneath
                // the empty view.
                if (properties.isEmpty()) {

                    view.showEmptyView();
                    view.updateAdapter(properties);
                } else {

                    if (view != null) {
                        view.hideEmptyView();
                        view.updateAdapter(properties);
                    }
                }

                // Both loading indicators are turned off on success and on failure, so either way
                // of starting the fetch ends in the same state.
                view.toggleRefreshing(false);
                view.toggleProgressBar(false);
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) return;
                view.toggleRefreshing(false);
                view.toggleProgressBar(false);
                handleError(error);
            }
        });
    }

    public boolean getPlayersPortfolio(String playerId) {

        if (isDetached()) return false;
        view.toggleProgressBar(true);
        fetchPlayerPortfolio(playerId);
        return true;
    }

    public List<Result> getPropertyItemList() {
        return propertyItemList;
    }

    /**
     * Turns the progress bar on before fetching; refreshSelfPortfolio fetches without doing so.
     */
    public boolean getSelfPortfolio() {

        view.toggleProgressBar(true);
        fetchSelfPortfolio();
        return true;
    }

    public void refreshPlayerPortfolio(String playerId) {

        fetchPlayerPortfolio(playerId);
    }

    public void refreshSelfPortfolio() {

        fetchSelfPortfolio();
    }

    /**
     * Mirrors addFriend, posting a FriendEvent with false so listeners drop the player.
     */
    public boolean removeFriend(final String playerId, String username) {

        if (isDetached()) return false;
        view.showActionProgressBar();
        leaderBoardApi.removeFriend(playerId, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                EventBus.getDefault().postSticky(new FriendEvent(playerId, false));

                if (isDetached()) return;
                view.hideActionProgressBar();
                view.showToast(R.string.alert_message_friend_removed, BaseViewI.TOAST.LENGTH_SHORT);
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
