/*
 * Makes ApiModule.providePortfolioApi available as a Dagger Factory that yields a PortfolioApi
 * through get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidePortfolioApiFactory implements Factory<PortfolioApi> {
  private final ApiModule module;

  public ApiModule_ProvidePortfolioApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PortfolioApi get() {
    // Goes through the static helper each time, so every call builds a new PortfolioApi.
    return providePortfolioApi(module);
  }

  public static ApiModule_ProvidePortfolioApiFactory create(ApiModule module) {
    return new ApiModule_ProvidePortfolioApiFactory(module);
  }

  public static PortfolioApi providePortfolioApi(ApiModule instance) {
    // A null from the module fails fast with this message instead of being injected.
    return Preconditions.checkNotNull(instance.providePortfolioApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
