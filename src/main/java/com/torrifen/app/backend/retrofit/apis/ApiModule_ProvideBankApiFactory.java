/*
 * Exposes ApiModule.provideBankApi as a Dagger Factory that yields BankApi through get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideBankApiFactory implements Factory<BankApi> {
  private final ApiModule module;

  public ApiModule_ProvideBankApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public BankApi get() {
    // Each call builds a fresh BankApi, which in turn creates a new Retrofit service.
    return provideBankApi(module);
  }

  public static ApiModule_ProvideBankApiFactory create(ApiModule module) {
    return new ApiModule_ProvideBankApiFactory(module);
  }

  public static BankApi provideBankApi(ApiModule instance) {
    // Throws a NullPointerException with the message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideBankApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
