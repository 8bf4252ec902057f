/*
 * Supplies a RegistrationIntentService from a DataModule. get() forwards to the static
 * provideRegistrationIntentService, which calls the module's method and rejects a null result.
 */
package com.torrifen.app.dagger;

import com.torrifen.app.gcm.RegistrationIntentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideRegistrationIntentServiceFactory implements Factory<RegistrationIntentService> {
  /**
   * Kept by reference, and each get() calls the module again, so this factory stores no instance.
   */
  private final DataModule module;

  public DataModule_ProvideRegistrationIntentServiceFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public RegistrationIntentService get() {
    return provideRegistrationIntentService(module);
  }

  public static DataModule_ProvideRegistrationIntentServiceFactory create(DataModule module) {
    return new DataModule_ProvideRegistrationIntentServiceFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message if the module returns
   * null, so the caller either gets an object or an exception.
   */
  public static RegistrationIntentService provideRegistrationIntentService(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideRegistrationIntentService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
