/*
 * Loads leaderboard competitions and manages the friends list through a LeaderBoardService proxy.
 * getCompetitors is the only method that processes the result. It unwraps the BaseResponse and
 * sorts the ranking. For the friends board it also renumbers ranks and saves the friend ids in
 * AppPreferences before passing the competition on. The other methods forward the callback or
 * build a small JSON body.
 */
package com.torrifen.app.backend.retrofit.apis;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.CompetitionModel;
import com.torrifen.app.backend.models.helpermodels.Details;
import com.torrifen.app.backend.models.helpermodels.RankingItem;
import com.torrifen.app.backend.retrofit.services.LeaderBoardService;
import com.torrifen.app.enums.PlayersBoard;
import com.torrifen.app.enums.PrefsKeys;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Leader board Api
 */
public class LeaderBoardApi extends BaseApi {

    private final LeaderBoardService service;

    LeaderBoardApi() {
        service = restAdapter.create(LeaderBoardService.class);
    }

    /**
     * board.getApi() selects what is requested; the callback is NonNull because both outcomes call
     * it without a check.
     */
    public void getCompetitors(final PlayersBoard board, @NonNull final Callback<CompetitionModel> callback) {
        service.getCompetitors(
                board.getApi(), new retrofit.Callback<BaseResponse<CompetitionModel>>() {
                    @Override
                    public void success(BaseResponse<CompetitionModel> competitionModelBaseResponse, Response response) {
                        CompetitionModel competition = competitionModelBaseResponse.getResponse();

                        // The list is sorted in place, so the CompetitionModel handed to the
                        // caller carries the sorted order.
                        List<RankingItem> ranking = competition.getRanking();
                        Collections.sort(ranking, RankingItem.rankComparator);

                        // For the friends board, ranks are rewritten from 1 in sorted order,
                        // whatever the server sent: three sorted entries get ranks 1, 2 and 3.
                        // Player ids are collected in a set, so a repeated id is kept once, and
                        // the set is saved under the FRIENDS key.
                        if (board == PlayersBoard.FRIENDS) {
                            Set<String> friends = new HashSet<>(ranking.size());
                            int rank = 1;
                            for (RankingItem rankingItem : ranking) {
                                friends.add(rankingItem.getContestant().getPlayerId());
                                rankingItem.setRank(rank++);
                            }
                            AppPreferences.putStrings(PrefsKeys.FRIENDS, friends);
                        }

                        callback.success(competition, response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        callback.failure(error);
                    }
                }
        );
    }

    public void searchCompetitions(String name, retrofit.Callback<BaseResponse<List<Details>>> callback) {
        // The search name is sent as a JSON body of the form {"name": name}.
        JsonObject request = new JsonObject();
        request.addProperty("name", name);
        service.searchCompetitors(request, callback);
    }

    public void addCompetitors(String playerId, retrofit.Callback<Details> callback) {
        service.addCompetitors(playerId, callback);
    }

    public void removeFriend(String playerId, retrofit.Callback<Object> callback) {
        service.removeFriend(playerId, callback);
    }
}
