/*
 * Supplies an ErrorsManager by delegating to DataModule.provideErrorsManager. The instance get()
 * and the static provideErrorsManager give the same result, after a null check.
 */
package com.torrifen.app.dagger;

import com.torrifen.app.ErrorsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideErrorsManagerFactory implements Factory<ErrorsManager> {
  private final DataModule module;

  public DataModule_ProvideErrorsManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ErrorsManager get() {
    // Each call goes back to the module, so whether the same manager is returned each time is up
    // to the module.
    return provideErrorsManager(module);
  }

  public static DataModule_ProvideErrorsManagerFactory create(DataModule module) {
    return new DataModule_ProvideErrorsManagerFactory(module);
  }

  /**
   * A null result from the module becomes a NullPointerException carrying this message.
   */
  public static ErrorsManager provideErrorsManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideErrorsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
