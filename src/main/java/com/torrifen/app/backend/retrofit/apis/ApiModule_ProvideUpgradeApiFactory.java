/*
 * Lets Dagger obtain an UpgradeApi through get() by calling ApiModule.provideUpgradeApi.
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideUpgradeApiFactory implements Factory<UpgradeApi> {
  private final ApiModule module;

  public ApiModule_ProvideUpgradeApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public UpgradeApi get() {
    // Runs the module method on every call, so each result is a separate UpgradeApi.
    return provideUpgradeApi(module);
  }

  public static ApiModule_ProvideUpgradeApiFactory create(ApiModule module) {
    return new ApiModule_ProvideUpgradeApiFactory(module);
  }

  public static UpgradeApi provideUpgradeApi(ApiModule instance) {
    // A null from the module fails immediately with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUpgradeApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
