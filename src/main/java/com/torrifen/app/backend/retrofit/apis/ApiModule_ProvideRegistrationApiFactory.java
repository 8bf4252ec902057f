/*
 * Adapts ApiModule.provideRegistrationApi to Dagger's Factory interface so a RegistrationApi can
 * be fetched through get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideRegistrationApiFactory implements Factory<RegistrationApi> {
  private final ApiModule module;

  public ApiModule_ProvideRegistrationApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RegistrationApi get() {
    // No instance is stored, so repeated get() calls each construct a new RegistrationApi.
    return provideRegistrationApi(module);
  }

  public static ApiModule_ProvideRegistrationApiFactory create(ApiModule module) {
    return new ApiModule_ProvideRegistrationApiFactory(module);
  }

  public static RegistrationApi provideRegistrationApi(ApiModule instance) {
    // Throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRegistrationApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
