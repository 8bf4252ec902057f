/*
 * Dagger members injector that fills the two injected fields of AbstractDashboardFragment from
 * providers. create wraps the providers, and injectMembers takes one instance from each provider
 * per call and passes it to the matching static setter. Each setter writes the protected field
 * directly, which is why this class sits in the same package.
 */
package com.torrifen.app.mainviews;

import com.torrifen.app.Computation;
import com.talratro.common.userdatasync.UserDataSyncManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AbstractDashboardFragment_MembersInjector implements MembersInjector<AbstractDashboardFragment> {
  private final Provider<Computation> computationProvider;
  private final Provider<UserDataSyncManager> userDataSyncManagerProvider;

  public AbstractDashboardFragment_MembersInjector(Provider<Computation> computationProvider, Provider<UserDataSyncManager> userDataSyncManagerProvider) {  
    this.computationProvider = computationProvider;
    this.userDataSyncManagerProvider = userDataSyncManagerProvider;
  }

  public static MembersInjector<AbstractDashboardFragment> create(Provider<Computation> computationProvider, Provider<UserDataSyncManager> userDataSyncManagerProvider) {  
      return new AbstractDashboardFragment_MembersInjector(computationProvider, userDataSyncManagerProvider);
  }

  @Override
  public void injectMembers(AbstractDashboardFragment instance) {  
    // Computation is fetched and assigned before UserDataSyncManager; whether each get returns a
    // new or shared instance depends on the provider's scope.
    injectComputation(instance, computationProvider.get());
    injectUserDataSyncManager(instance, userDataSyncManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes, so Dagger can link the
   * setter to that field.
   */
  @InjectedFieldSignature("com.torrifen.app.mainviews.AbstractDashboardFragment.computation")
  public static void injectComputation(AbstractDashboardFragment instance, Computation computation) {  
    instance.computation = computation;
  }

  @InjectedFieldSignature("com.torrifen.app.mainviews.AbstractDashboardFragment.userDataSyncManager")
  public static void injectUserDataSyncManager(AbstractDashboardFragment instance, UserDataSyncManager userDataSyncManager) {  
    instance.userDataSyncManager = userDataSyncManager;
  }
}
