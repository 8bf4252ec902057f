/*
 * Forwards activity feed requests to a Retrofit-built ActivityService; each call runs
 * asynchronously and its result or error arrives through the caller's callback.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.ActivityModel;
import com.torrifen.app.backend.retrofit.services.ActivityService;

import java.util.List;

import retrofit.Callback;

/**
 * Activity feed Api
 */
public class ActivityApi extends BaseApi {

    private final ActivityService service;

    /**
     * Package-private, so only code in this package can create one; the service is built from the
     * inherited restAdapter.
     */
    ActivityApi() {
        service = restAdapter.create(ActivityService.class);
    }

    /**
     * Passes the full BaseResponse on; the caller unwraps the list.
     */
    public void getActivities(long since, Callback<BaseResponse<List<ActivityModel>>> callback) {
        service.getActivities(since, callback);
    }
}
