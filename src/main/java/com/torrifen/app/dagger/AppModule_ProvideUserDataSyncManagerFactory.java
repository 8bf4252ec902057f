/*
 * Lets the injection graph build the user data sync manager. It holds the module and a Context
 * provider, and each get() asks the provider for a Context and hands it to the module's method.
 * The static create and provideUserDataSyncManager allow building the factory or calling the
 * module without an instance.
 */
package com.torrifen.app.dagger;

import android.content.Context;

import com.talratro.common.userdatasync.UserDataSyncManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserDataSyncManagerFactory implements Factory<UserDataSyncManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideUserDataSyncManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDataSyncManager get() {
    // A Context is requested on every call; any caching of the manager is done by the wrapper,
    // which is DoubleCheck in DaggerGraph.
    return provideUserDataSyncManager(module, contextProvider.get());
  }

  public static AppModule_ProvideUserDataSyncManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideUserDataSyncManagerFactory(module, contextProvider);
  }

  public static UserDataSyncManager provideUserDataSyncManager(AppModule instance,
      Context context) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // passing null to an injected field.
    return Preconditions.checkNotNull(instance.provideUserDataSyncManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
