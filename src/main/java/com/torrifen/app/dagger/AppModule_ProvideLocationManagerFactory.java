/*
 * Supplies a LocationManager by taking a Context from contextProvider and handing it to
 * AppModule's provideLocationManager, which it follows with a null check on the result.
 */
package com.torrifen.app.dagger;

import android.content.Context;

import com.torrifen.app.managers.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() builds a new LocationManager around a new FusedLocationProviderClient. DaggerGraph
 * wraps this factory in DoubleCheck so that one manager is kept.
 */
public final class AppModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AppModule module;

  /**
   * The provider is read at each get() rather than at construction, so the Context is resolved
   * only when a manager is requested.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module, contextProvider.get());
  }

  /**
   * create only calls the constructor, so both give the same factory.
   */
  public static AppModule_ProvideLocationManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  public static LocationManager provideLocationManager(AppModule instance, Context context) {
    // Preconditions.checkNotNull throws NullPointerException with this message if AppModule
    // returns null.
    return Preconditions.checkNotNull(instance.provideLocationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
