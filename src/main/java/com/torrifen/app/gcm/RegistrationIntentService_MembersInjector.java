/*
 * Supplies RegistrationIntentService with its GcmApi dependency: injectMembers asks the stored
 * provider for an instance on each call and writes it straight into the package-visible gcmApi
 * field.
 */
package com.torrifen.app.gcm;

import com.torrifen.app.backend.retrofit.apis.GcmApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<GcmApi> gcmApiProvider;

  public RegistrationIntentService_MembersInjector(Provider<GcmApi> gcmApiProvider) {  
    this.gcmApiProvider = gcmApiProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with this provider.
   */
  public static MembersInjector<RegistrationIntentService> create(Provider<GcmApi> gcmApiProvider) {  
      return new RegistrationIntentService_MembersInjector(gcmApiProvider);
  }

  /**
   * The annotation records the fully qualified name of the field this method fills.
   */
  @InjectedFieldSignature("com.torrifen.app.gcm.RegistrationIntentService.gcmApi")
  public static void injectGcmApi(RegistrationIntentService instance, GcmApi gcmApi) {  
    instance.gcmApi = gcmApi;
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {  
    injectGcmApi(instance, gcmApiProvider.get());
  }
}
