/*
 * Lets Dagger obtain a GcmApi through get() by delegating to ApiModule.provideGcmApi.
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGcmApiFactory implements Factory<GcmApi> {
  private final ApiModule module;

  public ApiModule_ProvideGcmApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public GcmApi get() {
    // Delegates to the static helper, so no instance is kept between calls.
    return provideGcmApi(module);
  }

  public static ApiModule_ProvideGcmApiFactory create(ApiModule module) {
    return new ApiModule_ProvideGcmApiFactory(module);
  }

  public static GcmApi provideGcmApi(ApiModule instance) {
    // If the module returns null, a NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(instance.provideGcmApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
