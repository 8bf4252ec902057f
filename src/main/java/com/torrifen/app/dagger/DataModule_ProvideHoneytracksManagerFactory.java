/*
 * Supplies a HoneytracksManager from a DataModule. get() forwards to the static
 * provideHoneytracksManager, which calls the module's method of the same name and checks the
 * result for null.
 */
package com.torrifen.app.dagger;

import com.torrifen.app.managers.HoneytracksManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideHoneytracksManagerFactory implements Factory<HoneytracksManager> {
  /**
   * Held for the factory's lifetime, and every get() delegates to it.
   */
  private final DataModule module;

  public DataModule_ProvideHoneytracksManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public HoneytracksManager get() {
    return provideHoneytracksManager(module);
  }

  public static DataModule_ProvideHoneytracksManagerFactory create(DataModule module) {
    return new DataModule_ProvideHoneytracksManagerFactory(module);
  }

  /**
   * Fails fast with a NullPointerException and this message if the module returns null, so
   * injected fields never see null.
   */
  public static HoneytracksManager provideHoneytracksManager(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideHoneytracksManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
