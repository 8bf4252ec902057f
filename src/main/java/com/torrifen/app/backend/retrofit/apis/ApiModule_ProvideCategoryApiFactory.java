/*
 * Bridges ApiModule.provideCategoryApi to Dagger's Factory interface, returning a CategoryApi from
 * get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideCategoryApiFactory implements Factory<CategoryApi> {
  private final ApiModule module;

  public ApiModule_ProvideCategoryApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CategoryApi get() {
    // Every call invokes the module again, so any reuse of one instance comes from scoping, not
    // from this class.
    return provideCategoryApi(module);
  }

  public static ApiModule_ProvideCategoryApiFactory create(ApiModule module) {
    return new ApiModule_ProvideCategoryApiFactory(module);
  }

  public static CategoryApi provideCategoryApi(ApiModule instance) {
    // A null result is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCategoryApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
