/*
 * Declares asynchronous Retrofit 1 calls that list, add, remove and search competitors. Each
 * method returns nothing and hands the decoded reply, or a failure, to the Callback given as its
 * last argument.
 */
package com.torrifen.app.backend.retrofit.services;

import com.google.gson.JsonObject;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.CompetitionModel;
import com.torrifen.app.backend.models.helpermodels.Details;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface LeaderBoardService {
    /**
     * Every listing call sends the fixed query criteria=assets. Only the {type} path segment
     * changes, filled from getCompetitors' type argument, so a type of "friends" yields
     * /landlord/competitors/friends?criteria=assets.
     */
    String COMPETITORS_ENDPOINT = "/landlord/competitors/{type}?criteria=assets";
    String REMOVE_FRIEND = "/landlord/competitors/remove/{friendId}";
    String COMPETITORS_ADD = "/landlord/competitors/add/{id}";
    String COMPETITORS_SEARCH = "/landlord/competitors/search";

    @GET(COMPETITORS_ENDPOINT)
    void getCompetitors(@Path("type") String type, Callback<BaseResponse<CompetitionModel>> responseCallback);

    @GET(REMOVE_FRIEND)
    void removeFriend(@Path("friendId") String friendId, Callback<Object> responseCallback);

    /**
     * Adding decodes into a bare Details object without the BaseResponse wrapper, while
     * searchCompetitors returns a BaseResponse list of the same Details type.
     */
    @GET(COMPETITORS_ADD)
    void addCompetitors(@Path("id") String friendId, Callback<Details> responseCallback);

    @POST(COMPETITORS_SEARCH)
    void searchCompetitors(@Body JsonObject searchQuery, Callback<BaseResponse<List<Details>>> responseCallback);
}
