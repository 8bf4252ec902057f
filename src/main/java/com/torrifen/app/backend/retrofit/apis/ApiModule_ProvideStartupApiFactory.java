/*
 * Bridges ApiModule.provideStartupApi to Dagger's Factory interface so a StartupApi can be
 * obtained through get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideStartupApiFactory implements Factory<StartupApi> {
  private final ApiModule module;

  public ApiModule_ProvideStartupApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public StartupApi get() {
    // Nothing is cached; each call returns a newly built StartupApi.
    return provideStartupApi(module);
  }

  public static ApiModule_ProvideStartupApiFactory create(ApiModule module) {
    return new ApiModule_ProvideStartupApiFactory(module);
  }

  public static StartupApi provideStartupApi(ApiModule instance) {
    // Throws a NullPointerException with this message instead of passing on a null.
    return Preconditions.checkNotNull(instance.provideStartupApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
