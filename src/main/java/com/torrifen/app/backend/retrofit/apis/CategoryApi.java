package com.torrifen.app.backend.retrofit.apis;

/**
 * Category Api, provided to CategoryManager. It makes no calls yet.
 */
public class CategoryApi extends BaseApi {

    CategoryApi() {
    }
}
