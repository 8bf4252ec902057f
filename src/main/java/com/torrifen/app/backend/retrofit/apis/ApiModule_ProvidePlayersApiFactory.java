/*
 * Connects ApiModule.providePlayersApi to Dagger's Factory interface, returning a PlayersApi from
 * get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidePlayersApiFactory implements Factory<PlayersApi> {
  private final ApiModule module;

  public ApiModule_ProvidePlayersApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PlayersApi get() {
    // Each call produces a fresh PlayersApi, since nothing is kept between calls.
    return providePlayersApi(module);
  }

  public static ApiModule_ProvidePlayersApiFactory create(ApiModule module) {
    return new ApiModule_ProvidePlayersApiFactory(module);
  }

  public static PlayersApi providePlayersApi(ApiModule instance) {
    // Rejects a null module result with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providePlayersApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
