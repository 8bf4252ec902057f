/*
 * Injects a TutorialView with seven shared collaborators, each held as a Provider from
 * construction onward. injectMembers asks every provider for a value and passes it to the matching
 * static setter in InjectedView_MembersInjector, so the fields it fills are set there rather than
 * here. create is a plain factory that forwards its arguments to the constructor. Because get()
 * runs on every injectMembers call, whether a view receives a shared instance or a fresh one
 * depends on how each provider is scoped.
 */
package com.torrifen.app.customviews;

import com.torrifen.app.Computation;
import com.torrifen.app.ErrorsManager;
import com.torrifen.app.InjectedView_MembersInjector;
import com.torrifen.app.PlayerFeedback;
import com.torrifen.app.backend.retrofit.apis.StartupApi;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.misc.CategoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialView_MembersInjector implements MembersInjector<TutorialView> {
  /**
   * Every provider is assigned once in the constructor and only read afterwards, in injectMembers.
   */
  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<StartupApi> startupApiProvider;

  private final Provider<PlayerFeedback> feedbackProvider;

  private final Provider<ErrorsManager> errorsManagerProvider;

  private final Provider<Computation> computationProvider;

  private final Provider<HoneytracksManager> honeytracksManagerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  public TutorialView_MembersInjector(Provider<CategoryManager> categoryManagerProvider, Provider<StartupApi> startupApiProvider, Provider<PlayerFeedback> feedbackProvider, Provider<ErrorsManager> errorsManagerProvider, Provider<Computation> computationProvider, Provider<HoneytracksManager> honeytracksManagerProvider, Provider<AdsManager> adsManagerProvider) {  
    this.categoryManagerProvider = categoryManagerProvider;
    this.startupApiProvider = startupApiProvider;
    this.feedbackProvider = feedbackProvider;
    this.errorsManagerProvider = errorsManagerProvider;
    this.computationProvider = computationProvider;
    this.honeytracksManagerProvider = honeytracksManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public void injectMembers(TutorialView instance) {  
    // The providers are queried in this fixed order; if one get() throws, the setters after it are
    // not reached and those fields stay unset.
    InjectedView_MembersInjector.injectCategoryManager(instance, categoryManagerProvider.get());
    InjectedView_MembersInjector.injectStartupApi(instance, startupApiProvider.get());
    InjectedView_MembersInjector.injectFeedback(instance, feedbackProvider.get());
    InjectedView_MembersInjector.injectErrorsManager(instance, errorsManagerProvider.get());
    InjectedView_MembersInjector.injectComputation(instance, computationProvider.get());
    InjectedView_MembersInjector.injectHoneytracksManager(instance, honeytracksManagerProvider.get());
    InjectedView_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
  }

  /**
   * Static entry point that builds a new injector around the given providers; it adds nothing
   * beyond the constructor call.
   */
  public static MembersInjector<TutorialView> create(Provider<CategoryManager> categoryManagerProvider, Provider<StartupApi> startupApiProvider, Provider<PlayerFeedback> feedbackProvider, Provider<ErrorsManager> errorsManagerProvider, Provider<Computation> computationProvider, Provider<HoneytracksManager> honeytracksManagerProvider, Provider<AdsManager> adsManagerProvider) {  
      return new TutorialView_MembersInjector(categoryManagerProvider, startupApiProvider, feedbackProvider, errorsManagerProvider, computationProvider, honeytracksManagerProvider, adsManagerProvider);
  }
}
