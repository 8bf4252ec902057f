/*
 * Exposes ApiModule.provideMarketplaceApi as a Dagger Factory that returns a MarketplaceApi from
 * get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideMarketplaceApiFactory implements Factory<MarketplaceApi> {
  private final ApiModule module;

  public ApiModule_ProvideMarketplaceApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public MarketplaceApi get() {
    // No caching: every get() calls the module method, which builds a new MarketplaceApi.
    return provideMarketplaceApi(module);
  }

  public static ApiModule_ProvideMarketplaceApiFactory create(ApiModule module) {
    return new ApiModule_ProvideMarketplaceApiFactory(module);
  }

  public static MarketplaceApi provideMarketplaceApi(ApiModule instance) {
    // Throws a NullPointerException with this message instead of handing out a null
    // MarketplaceApi.
    return Preconditions.checkNotNull(instance.provideMarketplaceApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
