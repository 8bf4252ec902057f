/*
 * Wraps the data module's category-manager method as a Factory. Each get() builds a new
 * CategoryManager through the module, and the graph-wide single instance exists only because
 * DaggerGraph caches this factory with DoubleCheck.
 */
package com.torrifen.app.dagger;

import com.torrifen.app.misc.CategoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideCategoryManagerFactory implements Factory<CategoryManager> {
  private final DataModule module;

  public DataModule_ProvideCategoryManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public CategoryManager get() {
    return provideCategoryManager(module);
  }

  public static DataModule_ProvideCategoryManagerFactory create(DataModule module) {
    return new DataModule_ProvideCategoryManagerFactory(module);
  }

  public static CategoryManager provideCategoryManager(DataModule instance) {
    // A null from the module stops here with a NullPointerException instead of being injected into
    // views, presenters and activities.
    return Preconditions.checkNotNull(instance.provideCategoryManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
