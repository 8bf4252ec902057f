/*
 * Supplies an AdsManager. Both get() and the static provideFyberManager call the module's
 * provideAdsManager and reject a null result.
 */
package com.torrifen.app.dagger;

import com.torrifen.app.managers.AdsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideFyberManagerFactory implements Factory<AdsManager> {
  private final DataModule module;

  public DataModule_ProvideFyberManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AdsManager get() {
    // No caching here, so each get() produces one fresh call into the module.
    return provideFyberManager(module);
  }

  public static DataModule_ProvideFyberManagerFactory create(DataModule module) {
    return new DataModule_ProvideFyberManagerFactory(module);
  }

  /**
   * This calls provideAdsManager on the module, and Preconditions.checkNotNull throws
   * NullPointerException if that returns null.
   */
  public static AdsManager provideFyberManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideAdsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
