/*
 * Adapts ApiModule.provideActivityApi to Dagger's Factory interface so that an ActivityApi can be
 * obtained through get().
 */
package com.torrifen.app.backend.retrofit.apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideActivityApiFactory implements Factory<ActivityApi> {
  private final ApiModule module;

  public ApiModule_ProvideActivityApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ActivityApi get() {
    // Nothing is cached here: each call runs the module method again and gets a new instance.
    return provideActivityApi(module);
  }

  public static ApiModule_ProvideActivityApiFactory create(ApiModule module) {
    return new ApiModule_ProvideActivityApiFactory(module);
  }

  public static ActivityApi provideActivityApi(ApiModule instance) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideActivityApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
