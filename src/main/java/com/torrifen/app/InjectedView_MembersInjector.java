/*
 * Fills the seven @Inject fields of an InjectedView. Providers arrive through the constructor or
 * create and are stored unused. injectMembers then calls get() on each one and passes the value to
 * a static setter that assigns one field. The setters are public and static, so a single field can
 * be written without running the whole injector.
 */
package com.torrifen.app;

import com.torrifen.app.backend.retrofit.apis.StartupApi;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.misc.CategoryManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class InjectedView_MembersInjector implements MembersInjector<InjectedView> {
  /**
   * The provider fields are declared in a different order from InjectedView's own fields; only the
   * types tie each provider to its setter.
   */
  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<StartupApi> startupApiProvider;

  private final Provider<PlayerFeedback> feedbackProvider;

  private final Provider<ErrorsManager> errorsManagerProvider;

  private final Provider<Computation> computationProvider;

  private final Provider<HoneytracksManager> honeytracksManagerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  /**
   * No null checks here: a null provider surfaces only when injectMembers calls get() on it. All
   * seven parameters have distinct types, so misordered arguments fail to compile.
   */
  public InjectedView_MembersInjector(
      Provider<CategoryManager> categoryManagerProvider,
      Provider<StartupApi> startupApiProvider,
      Provider<PlayerFeedback> feedbackProvider,
      Provider<ErrorsManager> errorsManagerProvider,
      Provider<Computation> computationProvider,
      Provider<HoneytracksManager> honeytracksManagerProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.categoryManagerProvider = categoryManagerProvider;
    this.startupApiProvider = startupApiProvider;
    this.feedbackProvider = feedbackProvider;
    this.errorsManagerProvider = errorsManagerProvider;
    this.computationProvider = computationProvider;
    this.honeytracksManagerProvider = honeytracksManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  public static MembersInjector<InjectedView> create(
      Provider<CategoryManager> categoryManagerProvider,
      Provider<StartupApi> startupApiProvider,
      Provider<PlayerFeedback> feedbackProvider,
      Provider<ErrorsManager> errorsManagerProvider,
      Provider<Computation> computationProvider,
      Provider<HoneytracksManager> honeytracksManagerProvider,
      Provider<AdsManager> adsManagerProvider) {
    return new InjectedView_MembersInjector(
        categoryManagerProvider,
        startupApiProvider,
        feedbackProvider,
        errorsManagerProvider,
        computationProvider,
        honeytracksManagerProvider,
        adsManagerProvider);
  }

  /**
   * Sets fields in provider order, not in InjectedView's declaration order: computation is
   * declared first but written fifth. If a provider throws, the earlier fields are already set and
   * the later ones keep their previous values. Calling this again calls every provider again and
   * overwrites all seven fields.
   */
  @Override
  public void injectMembers(InjectedView instance) {
    injectCategoryManager(instance, categoryManagerProvider.get());
    injectStartupApi(instance, startupApiProvider.get());
    injectFeedback(instance, feedbackProvider.get());
    injectErrorsManager(instance, errorsManagerProvider.get());
    injectComputation(instance, computationProvider.get());
    injectHoneytracksManager(instance, honeytracksManagerProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  /**
   * Direct assignment to the protected categoryManager works because this class shares the
   * com.torrifen.app package with InjectedView.
   */
  @InjectedFieldSignature("com.torrifen.app.InjectedView.categoryManager")
  public static void injectCategoryManager(InjectedView instance, CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  @InjectedFieldSignature("com.torrifen.app.InjectedView.startupApi")
  public static void injectStartupApi(InjectedView instance, StartupApi startupApi) {
    instance.startupApi = startupApi;
  }

  @InjectedFieldSignature("com.torrifen.app.InjectedView.feedback")
  public static void injectFeedback(InjectedView instance, PlayerFeedback feedback) {
    instance.feedback = feedback;
  }

  @InjectedFieldSignature("com.torrifen.app.InjectedView.errorsManager")
  public static void injectErrorsManager(InjectedView instance, ErrorsManager errorsManager) {
    instance.errorsManager = errorsManager;
  }

  /**
   * computation is the only public field on InjectedView, so code holding the view can use it once
   * this has run.
   */
  @InjectedFieldSignature("com.torrifen.app.InjectedView.computation")
  public static void injectComputation(InjectedView instance, Computation computation) {
    instance.computation = computation;
  }

  @InjectedFieldSignature("com.torrifen.app.InjectedView.honeytracksManager")
  public static void injectHoneytracksManager(InjectedView instance,
      HoneytracksManager honeytracksManager) {
    instance.honeytracksManager = honeytracksManager;
  }

  @InjectedFieldSignature("com.torrifen.app.InjectedView.adsManager")
  public static void injectAdsManager(InjectedView instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
