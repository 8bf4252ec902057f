package com.torrifen.app.backend.retrofit.services;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.ActivityModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The player's activity feed.
 */
public interface ActivityService {

    String ACTIVITIES_ENDPOINT = "/landlord/activities";

    /**
     * since is a time in milliseconds; only activities observed after it are returned.
     */
    @GET(ACTIVITIES_ENDPOINT)
    void getActivities(@Query("since") long since, Callback<BaseResponse<List<ActivityModel>>> callback);
}
