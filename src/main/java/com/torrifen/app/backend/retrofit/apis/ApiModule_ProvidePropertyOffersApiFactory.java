/*
 * Wraps ApiModule.providePropertyOffersApi so Dagger can obtain a PropertyOffersApi through the
 * Factory interface's get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidePropertyOffersApiFactory implements Factory<PropertyOffersApi> {
  private final ApiModule module;

  public ApiModule_ProvidePropertyOffersApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PropertyOffersApi get() {
    // Every call runs the module method again; any reuse of one instance has to come from the
    // component's scoping.
    return providePropertyOffersApi(module);
  }

  public static ApiModule_ProvidePropertyOffersApiFactory create(ApiModule module) {
    return new ApiModule_ProvidePropertyOffersApiFactory(module);
  }

  public static PropertyOffersApi providePropertyOffersApi(ApiModule instance) {
    // A null from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePropertyOffersApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
