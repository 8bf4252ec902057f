/*
 * Wraps ApiModule.provideBuyPropertiesApi in Dagger's Factory interface so a BuyPropertiesApi can
 * be requested through get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideBuyPropertiesApiFactory implements Factory<BuyPropertiesApi> {
  private final ApiModule module;

  public ApiModule_ProvideBuyPropertiesApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public BuyPropertiesApi get() {
    // The call goes through the static helper below, so get() and direct static use both run the
    // same null check.
    return provideBuyPropertiesApi(module);
  }

  public static ApiModule_ProvideBuyPropertiesApiFactory create(ApiModule module) {
    return new ApiModule_ProvideBuyPropertiesApiFactory(module);
  }

  public static BuyPropertiesApi provideBuyPropertiesApi(ApiModule instance) {
    // A null from the module fails immediately with this message.
    return Preconditions.checkNotNull(instance.provideBuyPropertiesApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
