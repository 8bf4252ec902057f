/*
 * Holds two Retrofit adapters, read once from AppController when this class is first initialised
 * and shared by every subclass.
 */
package com.torrifen.app.backend.retrofit.apis;

import com.torrifen.app.AppController;

import retrofit.RestAdapter;

public abstract class BaseApi {

    protected static final RestAdapter restAdapter;
    protected static final RestAdapter buylandoRestAdapter;

    static {
        restAdapter = AppController.getRestAdapter();
        buylandoRestAdapter = AppController.getBuylandoRestAdapter();
    }
}
