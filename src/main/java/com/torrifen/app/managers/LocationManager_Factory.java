/*
 * Dagger factory that builds a LocationManager from a Provider of FusedLocationProviderClient.
 * Each get() call takes a client from the provider and constructs a new manager. Keeping one
 * instance for the @Singleton scope is left to whatever wraps this factory. create and newInstance
 * are static entry points for that wiring.
 */
package com.torrifen.app.managers;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationManager_Factory implements Factory<LocationManager> {
  private final Provider<FusedLocationProviderClient> locationClientProvider;

  public LocationManager_Factory(Provider<FusedLocationProviderClient> locationClientProvider) {
    this.locationClientProvider = locationClientProvider;
  }

  @Override
  public LocationManager get() {
    return newInstance(locationClientProvider.get());
  }

  public static LocationManager_Factory create(
      Provider<FusedLocationProviderClient> locationClientProvider) {
    return new LocationManager_Factory(locationClientProvider);
  }

  public static LocationManager newInstance(FusedLocationProviderClient locationClient) {
    return new LocationManager(locationClient);
  }
}
