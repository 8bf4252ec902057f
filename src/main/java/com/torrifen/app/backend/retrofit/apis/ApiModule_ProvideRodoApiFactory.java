/*
 * Exposes ApiModule.provideRodoApi through Dagger's Factory interface, returning a RodoApi from
 * get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideRodoApiFactory implements Factory<RodoApi> {
  private final ApiModule module;

  public ApiModule_ProvideRodoApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RodoApi get() {
    // Each call runs the module method again, with no caching in this class.
    return provideRodoApi(module);
  }

  public static ApiModule_ProvideRodoApiFactory create(ApiModule module) {
    return new ApiModule_ProvideRodoApiFactory(module);
  }

  public static RodoApi provideRodoApi(ApiModule instance) {
    // A null from the module is rejected here with this message.
    return Preconditions.checkNotNull(instance.provideRodoApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
