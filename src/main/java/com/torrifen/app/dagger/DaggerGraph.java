/*
 * Builds the app's injection graph from three modules and fills the fields of the app objects
 * passed to its inject methods. The constructor creates one provider per dependency. Most
 * providers are wrapped in DoubleCheck, so each object is made on the first get() and the same
 * instance goes to every later caller of this graph. Each inject method passes its target to a
 * private helper, which pulls values from these shared providers and writes them through the
 * matching MembersInjector. Instances come only from the Builder, which supplies default data and
 * API modules but requires an app module.
 */
package com.torrifen.app.dagger;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torrifen.app.AbstractBankService;
import com.torrifen.app.AbstractBankService_MembersInjector;
import com.torrifen.app.Computation;
import com.torrifen.app.ErrorsManager;
import com.torrifen.app.ErrorsManager_MembersInjector;
import com.torrifen.app.InjectedPresenter;
import com.torrifen.app.InjectedPresenter_MembersInjector;
import com.torrifen.app.InjectedView;
import com.torrifen.app.InjectedView_MembersInjector;
import com.torrifen.app.PlayerFeedback;
import com.torrifen.app.activities.AbstractLandlordActivity;
import com.torrifen.app.activities.AbstractLandlordActivity_MembersInjector;
import com.torrifen.app.backend.BackupData;
import com.torrifen.app.backend.retrofit.apis.ActivityApi;
import com.torrifen.app.backend.retrofit.apis.ApiModule;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideActivityApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideBankApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideBuyPropertiesApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideCategoryApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideConfigApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideGcmApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideLeaderBoardApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideMarketplaceApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvidePlayersApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvidePortfolioApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvidePropertyOffersApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideRegistrationApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideStartupApiFactory;
import com.torrifen.app.backend.retrofit.apis.ApiModule_ProvideUpgradeApiFactory;
import com.torrifen.app.backend.retrofit.apis.BankApi;
import com.torrifen.app.backend.retrofit.apis.BuyPropertiesApi;
import com.torrifen.app.backend.retrofit.apis.CategoryApi;
import com.torrifen.app.backend.retrofit.apis.ConfigApi;
import com.torrifen.app.backend.retrofit.apis.GcmApi;
import com.torrifen.app.backend.retrofit.apis.LeaderBoardApi;
import com.torrifen.app.backend.retrofit.apis.MarketplaceApi;
import com.torrifen.app.backend.retrofit.apis.PlayersApi;
import com.torrifen.app.backend.retrofit.apis.PortfolioApi;
import com.torrifen.app.backend.retrofit.apis.PropertyOffersApi;
import com.torrifen.app.backend.retrofit.apis.RegistrationApi;
import com.torrifen.app.backend.retrofit.apis.StartupApi;
import com.torrifen.app.backend.retrofit.apis.UpgradeApi;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.gcm.RegistrationIntentService;
import com.torrifen.app.gcm.RegistrationIntentService_MembersInjector;
import com.torrifen.app.mainviews.AbstractDashboardFragment;
import com.torrifen.app.mainviews.AbstractDashboardFragment_MembersInjector;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.managers.LocationManager;
import com.torrifen.app.misc.CategoryManager;
import com.torrifen.app.misc.CategoryManager_MembersInjector;
import com.talratro.common.userdatasync.UserDataSyncManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGraph implements Graph {
  /**
   * Each field below holds the provider for one dependency; all are assigned once, in initialize
   * from the constructor, and afterwards only read by the inject helpers.
   */
  private Provider<CategoryApi> provideCategoryApiProvider;

  private Provider<CategoryManager> provideCategoryManagerProvider;

  private Provider<StartupApi> provideStartupApiProvider;

  private Provider<PlayerFeedback> providePlayerFeedbackProvider;

  private Provider<ErrorsManager> provideErrorsManagerProvider;

  private Provider<Computation> provideEconomyComputationProvider;

  private Provider<HoneytracksManager> provideHoneytracksManagerProvider;

  /**
   * Supplies the AdsManager that every injectAdsManager call below receives.
   */
  private Provider<AdsManager> provideFyberManagerProvider;

  private Provider<PlayersApi> providePlayersApiProvider;

  private Provider<BankApi> provideBankApiProvider;

  private Provider<RegistrationApi> provideRegistrationApiProvider;

  private Provider<BuyPropertiesApi> provideBuyPropertiesApiProvider;

  private Provider<UpgradeApi> provideUpgradeApiProvider;

  private Provider<LeaderBoardApi> provideLeaderBoardApiProvider;

  private Provider<ActivityApi> provideActivityApiProvider;

  private Provider<PortfolioApi> providePortfolioApiProvider;

  private Provider<MarketplaceApi> provideMarketplaceApiProvider;

  private Provider<PropertyOffersApi> providePropertyOffersApiProvider;

  private Provider<ConfigApi> provideConfigApiProvider;

  private Provider<BackupData> provideBackupDataProvider;

  /**
   * The only provider not wrapped in DoubleCheck; the module returns its one stored Context every
   * time, so caching would add nothing.
   */
  private Provider<Context> provideContextProvider;

  private Provider<UserDataSyncManager> provideUserDataSyncManagerProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  private Provider<GcmApi> provideGcmApiProvider;

  /**
   * Private, so graphs are made only through Builder.build, which has already filled in the data
   * and API modules and checked the app module.
   */
  private DaggerGraph(DataModule dataModuleParam, ApiModule apiModuleParam,
      AppModule appModuleParam) {
    initialize(dataModuleParam, apiModuleParam, appModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters where one provider feeds another: provideContextProvider must be assigned before
   * the user data sync and location providers that take it, or they would capture null.
   * DoubleCheck.provider gives lazy, once-only creation; for example, the first get() on
   * provideBankApiProvider calls the API module, and AbstractBankService, InjectedPresenter and
   * AbstractLandlordActivity then all receive that same BankApi.
   */
  private void initialize(final DataModule dataModuleParam, final ApiModule apiModuleParam,
      final AppModule appModuleParam) {
    // API providers take only the API module and data providers only the data module, so their
    // order among themselves makes no difference.
    this.provideCategoryApiProvider = DoubleCheck.provider(ApiModule_ProvideCategoryApiFactory.create(apiModuleParam));
    this.provideCategoryManagerProvider = DoubleCheck.provider(DataModule_ProvideCategoryManagerFactory.create(dataModuleParam));
    this.provideStartupApiProvider = DoubleCheck.provider(ApiModule_ProvideStartupApiFactory.create(apiModuleParam));
    this.providePlayerFeedbackProvider = DoubleCheck.provider(DataModule_ProvidePlayerFeedbackFactory.create(dataModuleParam));
    this.provideErrorsManagerProvider = DoubleCheck.provider(DataModule_ProvideErrorsManagerFactory.create(dataModuleParam));
    this.provideEconomyComputationProvider = DoubleCheck.provider(DataModule_ProvideEconomyComputationFactory.create(dataModuleParam));
    this.provideHoneytracksManagerProvider = DoubleCheck.provider(DataModule_ProvideHoneytracksManagerFactory.create(dataModuleParam));
    this.provideFyberManagerProvider = DoubleCheck.provider(DataModule_ProvideFyberManagerFactory.create(dataModuleParam));
    this.providePlayersApiProvider = DoubleCheck.provider(ApiModule_ProvidePlayersApiFactory.create(apiModuleParam));
    this.provideBankApiProvider = DoubleCheck.provider(ApiModule_ProvideBankApiFactory.create(apiModuleParam));
    this.provideRegistrationApiProvider = DoubleCheck.provider(ApiModule_ProvideRegistrationApiFactory.create(apiModuleParam));
    this.provideBuyPropertiesApiProvider = DoubleCheck.provider(ApiModule_ProvideBuyPropertiesApiFactory.create(apiModuleParam));
    this.provideUpgradeApiProvider = DoubleCheck.provider(ApiModule_ProvideUpgradeApiFactory.create(apiModuleParam));
    this.provideLeaderBoardApiProvider = DoubleCheck.provider(ApiModule_ProvideLeaderBoardApiFactory.create(apiModuleParam));
    this.provideActivityApiProvider = DoubleCheck.provider(ApiModule_ProvideActivityApiFactory.create(apiModuleParam));
    this.providePortfolioApiProvider = DoubleCheck.provider(ApiModule_ProvidePortfolioApiFactory.create(apiModuleParam));
    this.provideMarketplaceApiProvider = DoubleCheck.provider(ApiModule_ProvideMarketplaceApiFactory.create(apiModuleParam));
    this.providePropertyOffersApiProvider = DoubleCheck.provider(ApiModule_ProvidePropertyOffersApiFactory.create(apiModuleParam));
    this.provideConfigApiProvider = DoubleCheck.provider(ApiModule_ProvideConfigApiFactory.create(apiModuleParam));
    this.provideBackupDataProvider = DoubleCheck.provider(DataModule_ProvideBackupDataFactory.create(dataModuleParam));
    this.provideContextProvider = AppModule_ProvideContextFactory.create(appModuleParam);
    // Uses the unscoped Context provider created just above; the manager itself is built once, the
    // first time any injected target asks for it.
    this.provideUserDataSyncManagerProvider = DoubleCheck.provider(AppModule_ProvideUserDataSyncManagerFactory.create(appModuleParam, provideContextProvider));
    this.provideLocationManagerProvider = DoubleCheck.provider(AppModule_ProvideLocationManagerFactory.create(appModuleParam, provideContextProvider));
    // Nothing in this graph builds from the GCM API provider, so its place at the end does not
    // matter.
    this.provideGcmApiProvider = DoubleCheck.provider(ApiModule_ProvideGcmApiFactory.create(apiModuleParam));
  }

  /**
   * Each public overload hands off to a private helper; Java picks the overload from the
   * argument's static type at the call site, so that declared type decides which fields get
   * filled.
   */
  @Override
  public void inject(final AbstractBankService service) {
    injectAbstractBankService(service);
  }

  @Override
  public void inject(final ErrorsManager manager) {
    injectErrorsManager(manager);
  }

  @Override
  public void inject(final InjectedPresenter presenter) {
    injectInjectedPresenter(presenter);
  }

  @Override
  public void inject(final InjectedView view) {
    injectInjectedView(view);
  }

  /**
   * Accepts the object and sets nothing on it; the graph's PlayerFeedback singleton only flows
   * into other targets through providePlayerFeedbackProvider.
   */
  @Override
  public void inject(final PlayerFeedback feedback) {
    // do nothing
  }

  @Override
  public void inject(final AbstractLandlordActivity activity) {
    injectAbstractLandlordActivity(activity);
  }

  @Override
  public void inject(final TutorialView view) {
    injectTutorialView(view);
  }

  @Override
  public void inject(final RegistrationIntentService service) {
    injectRegistrationIntentService(service);
  }

  @Override
  public void inject(final AbstractDashboardFragment fragment) {
    injectAbstractDashboardFragment(fragment);
  }

  /**
   * Sets nothing on the manager; the graph only hands its AdsManager singleton to other targets.
   */
  @Override
  public void inject(final AdsManager manager) {
    // do nothing
  }

  /**
   * Likewise sets nothing on the given manager.
   */
  @Override
  public void inject(final HoneytracksManager manager) {
    // do nothing
  }

  @Override
  public void inject(final CategoryManager manager) {
    injectCategoryManager(manager);
  }

  /**
   * Each helper writes fields in a fixed order and returns the same instance, which the inject
   * methods discard. A provider's first get() builds its object, so the first injection that needs
   * a dependency is where that API object or manager gets constructed.
   */
  @CanIgnoreReturnValue
  private CategoryManager injectCategoryManager(CategoryManager instance) {
    CategoryManager_MembersInjector.injectApi(instance, provideCategoryApiProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AbstractBankService injectAbstractBankService(AbstractBankService instance) {
    // Both values are graph singletons, so this service shares its ErrorsManager with presenters,
    // views and activities.
    AbstractBankService_MembersInjector.injectBankApi(instance, provideBankApiProvider.get());
    AbstractBankService_MembersInjector.injectErrorsManager(instance, provideErrorsManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ErrorsManager injectErrorsManager(ErrorsManager instance) {
    // Only the feedback field is filled; it is the same PlayerFeedback that views, presenters and
    // activities receive.
    ErrorsManager_MembersInjector.injectFeedback(instance, providePlayerFeedbackProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private InjectedPresenter injectInjectedPresenter(InjectedPresenter instance) {
    // Presenters get the largest set in the graph, nineteen fields. This includes the location
    // manager, which no other helper receives, and the user data sync manager, which only
    // presenters and the dashboard fragment receive.
    InjectedPresenter_MembersInjector.injectPlayersApi(instance, providePlayersApiProvider.get());
    InjectedPresenter_MembersInjector.injectBankApi(instance, provideBankApiProvider.get());
    InjectedPresenter_MembersInjector.injectRegistrationApi(instance, provideRegistrationApiProvider.get());
    InjectedPresenter_MembersInjector.injectBuyPropertiesApi(instance, provideBuyPropertiesApiProvider.get());
    InjectedPresenter_MembersInjector.injectUpgradeApi(instance, provideUpgradeApiProvider.get());
    InjectedPresenter_MembersInjector.injectLeaderBoardApi(instance, provideLeaderBoardApiProvider.get());
    InjectedPresenter_MembersInjector.injectActivityApi(instance, provideActivityApiProvider.get());
    InjectedPresenter_MembersInjector.injectPortfolioApi(instance, providePortfolioApiProvider.get());
    InjectedPresenter_MembersInjector.injectMarketplaceApi(instance, provideMarketplaceApiProvider.get());
    InjectedPresenter_MembersInjector.injectPropertyOffersApi(instance, providePropertyOffersApiProvider.get());
    InjectedPresenter_MembersInjector.injectConfigApi(instance, provideConfigApiProvider.get());
    InjectedPresenter_MembersInjector.injectBackuper(instance, provideBackupDataProvider.get());
    InjectedPresenter_MembersInjector.injectCategoryManager(instance, provideCategoryManagerProvider.get());
    InjectedPresenter_MembersInjector.injectErrorsManager(instance, provideErrorsManagerProvider.get());
    InjectedPresenter_MembersInjector.injectFeedback(instance, providePlayerFeedbackProvider.get());
    InjectedPresenter_MembersInjector.injectHoneytracksManager(instance, provideHoneytracksManagerProvider.get());
    InjectedPresenter_MembersInjector.injectAdsManager(instance, provideFyberManagerProvider.get());
    // If no dashboard fragment has been injected yet, this get() builds the sync manager, which
    // opens the "userdata" preferences through the Context from AppModule.
    InjectedPresenter_MembersInjector.injectUserDataSyncManager(instance, provideUserDataSyncManagerProvider.get());
    InjectedPresenter_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private InjectedView injectInjectedView(InjectedView instance) {
    // Views get category data, the startup API, feedback, errors, the economy computation and the
    // Honeytracks and ads managers, but none of the other API objects.
    InjectedView_MembersInjector.injectCategoryManager(instance, provideCategoryManagerProvider.get());
    InjectedView_MembersInjector.injectStartupApi(instance, provideStartupApiProvider.get());
    InjectedView_MembersInjector.injectFeedback(instance, providePlayerFeedbackProvider.get());
    InjectedView_MembersInjector.injectErrorsManager(instance, provideErrorsManagerProvider.get());
    InjectedView_MembersInjector.injectComputation(instance, provideEconomyComputationProvider.get());
    InjectedView_MembersInjector.injectHoneytracksManager(instance, provideHoneytracksManagerProvider.get());
    InjectedView_MembersInjector.injectAdsManager(instance, provideFyberManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AbstractLandlordActivity injectAbstractLandlordActivity(AbstractLandlordActivity instance) {
    // Activities get fourteen fields, including the GCM API, which only activities and
    // RegistrationIntentService receive.
    AbstractLandlordActivity_MembersInjector.injectBuyPropertiesApi(instance, provideBuyPropertiesApiProvider.get());
    AbstractLandlordActivity_MembersInjector.injectPlayersApi(instance, providePlayersApiProvider.get());
    AbstractLandlordActivity_MembersInjector.injectPortfolioApi(instance, providePortfolioApiProvider.get());
    AbstractLandlordActivity_MembersInjector.injectStartupApi(instance, provideStartupApiProvider.get());
    AbstractLandlordActivity_MembersInjector.injectUpgradeApi(instance, provideUpgradeApiProvider.get());
    AbstractLandlordActivity_MembersInjector.injectCategoryManager(instance, provideCategoryManagerProvider.get());
    AbstractLandlordActivity_MembersInjector.injectBackuper(instance, provideBackupDataProvider.get());
    AbstractLandlordActivity_MembersInjector.injectFeedback(instance, providePlayerFeedbackProvider.get());
    AbstractLandlordActivity_MembersInjector.injectErrorsManager(instance, provideErrorsManagerProvider.get());
    AbstractLandlordActivity_MembersInjector.injectBankApi(instance, provideBankApiProvider.get());
    AbstractLandlordActivity_MembersInjector.injectPropertyOffersApi(instance, providePropertyOffersApiProvider.get());
    AbstractLandlordActivity_MembersInjector.injectGcmApi(instance, provideGcmApiProvider.get());
    AbstractLandlordActivity_MembersInjector.injectHoneytracksManager(instance, provideHoneytracksManagerProvider.get());
    AbstractLandlordActivity_MembersInjector.injectAdsManager(instance, provideFyberManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TutorialView injectTutorialView(TutorialView instance) {
    // Fills the same seven fields as injectInjectedView through InjectedView's injector, so the
    // two lists match field for field and a TutorialView is wired the same way under either
    // overload.
    InjectedView_MembersInjector.injectCategoryManager(instance, provideCategoryManagerProvider.get());
    InjectedView_MembersInjector.injectStartupApi(instance, provideStartupApiProvider.get());
    InjectedView_MembersInjector.injectFeedback(instance, providePlayerFeedbackProvider.get());
    InjectedView_MembersInjector.injectErrorsManager(instance, provideErrorsManagerProvider.get());
    InjectedView_MembersInjector.injectComputation(instance, provideEconomyComputationProvider.get());
    InjectedView_MembersInjector.injectHoneytracksManager(instance, provideHoneytracksManagerProvider.get());
    InjectedView_MembersInjector.injectAdsManager(instance, provideFyberManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private RegistrationIntentService injectRegistrationIntentService(
      RegistrationIntentService instance) {
    // The GCM API is the only field this service receives.
    RegistrationIntentService_MembersInjector.injectGcmApi(instance, provideGcmApiProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AbstractDashboardFragment injectAbstractDashboardFragment(
      AbstractDashboardFragment instance) {
    // Fragments get just the economy computation and the user data sync manager, both as
    // graph-wide single instances.
    AbstractDashboardFragment_MembersInjector.injectComputation(instance, provideEconomyComputationProvider.get());
    AbstractDashboardFragment_MembersInjector.injectUserDataSyncManager(instance, provideUserDataSyncManagerProvider.get());
    return instance;
  }

  /**
   * Collects the three modules before build; each setter rejects null at once with a
   * NullPointerException, and calling a setter twice keeps the later module.
   */
  public static final class Builder {
    private DataModule dataModule;

    private ApiModule apiModule;

    private AppModule appModule;

    private Builder() {
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Graph build() {
      // A missing data or API module is replaced by a new default instance, so callers need only
      // set the app module.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // The app module has no default because its constructor needs a Context. For example,
      // builder().build() with no appModule throws an IllegalStateException here, while
      // builder().appModule(new AppModule(ctx)).build() succeeds.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerGraph(dataModule, apiModule, appModule);
    }
  }
}
