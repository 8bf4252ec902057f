/*
 * Turns ApiModule.provideConfigApi into a Dagger Factory whose get() returns a ConfigApi.
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideConfigApiFactory implements Factory<ConfigApi> {
  private final ApiModule module;

  public ApiModule_ProvideConfigApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ConfigApi get() {
    // Nothing is stored between calls, so each get() produces a newly constructed ConfigApi.
    return provideConfigApi(module);
  }

  public static ApiModule_ProvideConfigApiFactory create(ApiModule module) {
    return new ApiModule_ProvideConfigApiFactory(module);
  }

  public static ConfigApi provideConfigApi(ApiModule instance) {
    // Rejects a null from the module with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideConfigApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
