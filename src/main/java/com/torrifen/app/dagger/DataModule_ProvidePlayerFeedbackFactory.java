/*
 * Supplies a PlayerFeedback by delegating to DataModule.providePlayerFeedback. The instance and
 * static entry points both go through Dagger's non-null check.
 */
package com.torrifen.app.dagger;

import com.torrifen.app.PlayerFeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidePlayerFeedbackFactory implements Factory<PlayerFeedback> {
  private final DataModule module;

  public DataModule_ProvidePlayerFeedbackFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public PlayerFeedback get() {
    // Each call reaches the module again, because nothing is stored in this factory.
    return providePlayerFeedback(module);
  }

  public static DataModule_ProvidePlayerFeedbackFactory create(DataModule module) {
    return new DataModule_ProvidePlayerFeedbackFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException with this message, never
   * returned.
   */
  public static PlayerFeedback providePlayerFeedback(DataModule instance) {
    return Preconditions.checkNotNull(instance.providePlayerFeedback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
