/*
 * Wraps ApiModule.provideLeaderBoardApi in Dagger's Factory interface so a LeaderBoardApi can be
 * requested through get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideLeaderBoardApiFactory implements Factory<LeaderBoardApi> {
  private final ApiModule module;

  public ApiModule_ProvideLeaderBoardApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LeaderBoardApi get() {
    // Each call reaches the module again and gets a new LeaderBoardApi, because this class keeps
    // no cache.
    return provideLeaderBoardApi(module);
  }

  public static ApiModule_ProvideLeaderBoardApiFactory create(ApiModule module) {
    return new ApiModule_ProvideLeaderBoardApiFactory(module);
  }

  public static LeaderBoardApi provideLeaderBoardApi(ApiModule instance) {
    // A null from the module stops here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideLeaderBoardApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
