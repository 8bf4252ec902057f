/*
 * Loads the competitors for a given PlayersBoard and hands them to the view. The presenter is
 * itself the Retrofit callback for every request. Unless the view has detached, both success and
 * failure clear the progress bar and the refresh indicator.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.backend.models.helpermodels.CompetitionModel;
import com.torrifen.app.enums.PlayersBoard;
import com.torrifen.app.mainviews.abstract_views.RankingsAbstractView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RankingsPresenter extends BasePresenter<RankingsAbstractView> implements Callback<CompetitionModel> {

    public RankingsPresenter(RankingsAbstractView view) {
        super(view);
    }

    private void fetchCompetitors(PlayersBoard type) {
        leaderBoardApi.getCompetitors(type, this);
    }

    @Override
    public void failure(RetrofitError error) {
        if (isDetached()) {
            return;
        }
        view.toggleProgressBar(false);
        view.toggleRefreshing(false);
        handleError(error);
    }

    /**
     * Same as loadData, but reports whether a request was sent: false when detached.
     */
    public boolean getCompetitors(PlayersBoard type) {
        if (isDetached()) {
            return false;
        }
        view.toggleProgressBar(true);
        fetchCompetitors(type);
        return true;
    }

    public void loadData(PlayersBoard type) {
        if (isDetached()) {
            return;
        }
        view.toggleProgressBar(true);
        fetchCompetitors(type);
    }

    /**
     * Skips the detach check and does not show the progress bar; the callbacks still check
     * isDetached before touching the view.
     */
    public void refreshCompetitors(PlayersBoard type) {
        fetchCompetitors(type);
    }

    @Override
    public void success(CompetitionModel competitionModel, Response response) {
        if (isDetached()) {
            return;
        }
        view.updateAdapter(competitionModel);
        view.toggleProgressBar(false);
        view.toggleRefreshing(false);
    }
}
