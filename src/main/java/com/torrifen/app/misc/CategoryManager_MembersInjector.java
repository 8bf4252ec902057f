package com.torrifen.app.misc;

import com.torrifen.app.backend.retrofit.apis.CategoryApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets api on a CategoryManager. The field must stay non-private and keep the name given in the
 * signature annotation.
 */
public final class CategoryManager_MembersInjector implements MembersInjector<CategoryManager> {
  private final Provider<CategoryApi> apiProvider;

  public CategoryManager_MembersInjector(Provider<CategoryApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CategoryManager> create(Provider<CategoryApi> apiProvider) {
    return new CategoryManager_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CategoryManager instance) {
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.torrifen.app.misc.CategoryManager.api")
  public static void injectApi(CategoryManager instance, CategoryApi api) {
    instance.api = api;
  }
}
