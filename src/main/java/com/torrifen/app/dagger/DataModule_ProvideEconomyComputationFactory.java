/*
 * Supplies a Computation from a DataModule. Both get() and the static provideEconomyComputation
 * call the module's provideEconomyComputation, and Dagger's null check is applied to the result.
 */
package com.torrifen.app.dagger;

import com.torrifen.app.Computation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideEconomyComputationFactory implements Factory<Computation> {
  /**
   * The module is kept by reference and called again on each get(), so this class caches nothing.
   */
  private final DataModule module;

  public DataModule_ProvideEconomyComputationFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Computation get() {
    return provideEconomyComputation(module);
  }

  public static DataModule_ProvideEconomyComputationFactory create(DataModule module) {
    return new DataModule_ProvideEconomyComputationFactory(module);
  }

  /**
   * If the module returns null, Preconditions.checkNotNull throws NullPointerException with this
   * message, so callers never receive null.
   */
  public static Computation provideEconomyComputation(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideEconomyComputation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
