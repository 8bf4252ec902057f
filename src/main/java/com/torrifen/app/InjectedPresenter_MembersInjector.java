/*
 * Fills every @Inject field of an InjectedPresenter for Dagger. It keeps one Provider per field,
 * received through the constructor or the static create factory. injectMembers asks each provider
 * for a value and passes it to a static setter that writes exactly one field. The setters are
 * public and static, so a single field can also be set without running the whole injector. Values
 * come from Provider.get() at injection time, so whether two presenters share an object depends on
 * how each binding is set up in the graph, not on this class.
 */
package com.torrifen.app;

import com.torrifen.app.backend.BackupData;
import com.torrifen.app.backend.retrofit.apis.ActivityApi;
import com.torrifen.app.backend.retrofit.apis.BankApi;
import com.torrifen.app.backend.retrofit.apis.BuyPropertiesApi;
import com.torrifen.app.backend.retrofit.apis.ConfigApi;
import com.torrifen.app.backend.retrofit.apis.LeaderBoardApi;
import com.torrifen.app.backend.retrofit.apis.MarketplaceApi;
import com.torrifen.app.backend.retrofit.apis.PlayersApi;
import com.torrifen.app.backend.retrofit.apis.PortfolioApi;
import com.torrifen.app.backend.retrofit.apis.PropertyOffersApi;
import com.torrifen.app.backend.retrofit.apis.RegistrationApi;
import com.torrifen.app.backend.retrofit.apis.UpgradeApi;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.managers.LocationManager;
import com.torrifen.app.misc.CategoryManager;
import com.talratro.common.userdatasync.UserDataSyncManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class InjectedPresenter_MembersInjector implements MembersInjector<InjectedPresenter> {
    /**
     * Providers are only stored here. get() is called only inside injectMembers, so no API client
     * or manager is obtained until an instance is injected.
     */
    private final Provider<PlayersApi> playersApiProvider;

    private final Provider<BankApi> bankApiProvider;

    private final Provider<RegistrationApi> registrationApiProvider;

    private final Provider<BuyPropertiesApi> buyPropertiesApiProvider;

    private final Provider<UpgradeApi> upgradeApiProvider;

    private final Provider<LeaderBoardApi> leaderBoardApiProvider;

    private final Provider<ActivityApi> activityApiProvider;

    private final Provider<PortfolioApi> portfolioApiProvider;

    private final Provider<MarketplaceApi> marketplaceApiProvider;

    private final Provider<PropertyOffersApi> propertyOffersApiProvider;

    private final Provider<ConfigApi> configApiProvider;

    /**
     * Supplies the object that injectBackuper writes into the presenter's public backupData field.
     */
    private final Provider<BackupData> backuperProvider;

    private final Provider<CategoryManager> categoryManagerProvider;

    private final Provider<ErrorsManager> errorsManagerProvider;

    private final Provider<PlayerFeedback> feedbackProvider;

    private final Provider<HoneytracksManager> honeytracksManagerProvider;

    private final Provider<AdsManager> adsManagerProvider;

    private final Provider<UserDataSyncManager> userDataSyncManagerProvider;

    private final Provider<LocationManager> locationManagerProvider;

    /**
     * Stores each provider as passed, without null checks; a null provider only shows up as a
     * NullPointerException when injectMembers calls get() on it. Every parameter has a different
     * type, so arguments passed in the wrong order fail to compile rather than landing in the
     * wrong field.
     */
    public InjectedPresenter_MembersInjector(
            Provider<PlayersApi> playersApiProvider,
            Provider<BankApi> bankApiProvider,
            Provider<RegistrationApi> registrationApiProvider,
            Provider<BuyPropertiesApi> buyPropertiesApiProvider,
            Provider<UpgradeApi> upgradeApiProvider,
            Provider<LeaderBoardApi> leaderBoardApiProvider,
            Provider<ActivityApi> activityApiProvider,
            Provider<PortfolioApi> portfolioApiProvider,
            Provider<MarketplaceApi> marketplaceApiProvider,
            Provider<PropertyOffersApi> propertyOffersApiProvider,
            Provider<ConfigApi> configApiProvider,
            Provider<BackupData> backuperProvider,
            Provider<CategoryManager> categoryManagerProvider,
            Provider<ErrorsManager> errorsManagerProvider,
            Provider<PlayerFeedback> feedbackProvider,
            Provider<HoneytracksManager> honeytracksManagerProvider,
            Provider<AdsManager> adsManagerProvider,
            Provider<UserDataSyncManager> userDataSyncManagerProvider,
            Provider<LocationManager> locationManagerProvider) {
        // The fields are final, so the providers cannot be swapped after construction; different
        // bindings need a new injector.
        this.playersApiProvider = playersApiProvider;
        this.bankApiProvider = bankApiProvider;
        this.registrationApiProvider = registrationApiProvider;
        this.buyPropertiesApiProvider = buyPropertiesApiProvider;
        this.upgradeApiProvider = upgradeApiProvider;
        this.leaderBoardApiProvider = leaderBoardApiProvider;
        this.activityApiProvider = activityApiProvider;
        this.portfolioApiProvider = portfolioApiProvider;
        this.marketplaceApiProvider = marketplaceApiProvider;
        this.propertyOffersApiProvider = propertyOffersApiProvider;
        this.configApiProvider = configApiProvider;
        this.backuperProvider = backuperProvider;
        this.categoryManagerProvider = categoryManagerProvider;
        this.errorsManagerProvider = errorsManagerProvider;
        this.feedbackProvider = feedbackProvider;
        this.honeytracksManagerProvider = honeytracksManagerProvider;
        this.adsManagerProvider = adsManagerProvider;
        this.userDataSyncManagerProvider = userDataSyncManagerProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    /**
     * Static factory with the same parameter list as the constructor. It returns the instance as
     * the MembersInjector interface, so callers don't depend on this concrete class.
     */
    public static MembersInjector<InjectedPresenter> create(
            Provider<PlayersApi> playersApiProvider,
            Provider<BankApi> bankApiProvider,
            Provider<RegistrationApi> registrationApiProvider,
            Provider<BuyPropertiesApi> buyPropertiesApiProvider,
            Provider<UpgradeApi> upgradeApiProvider,
            Provider<LeaderBoardApi> leaderBoardApiProvider,
            Provider<ActivityApi> activityApiProvider,
            Provider<PortfolioApi> portfolioApiProvider,
            Provider<MarketplaceApi> marketplaceApiProvider,
            Provider<PropertyOffersApi> propertyOffersApiProvider,
            Provider<ConfigApi> configApiProvider,
            Provider<BackupData> backuperProvider,
            Provider<CategoryManager> categoryManagerProvider,
            Provider<ErrorsManager> errorsManagerProvider,
            Provider<PlayerFeedback> feedbackProvider,
            Provider<HoneytracksManager> honeytracksManagerProvider,
            Provider<AdsManager> adsManagerProvider,
            Provider<UserDataSyncManager> userDataSyncManagerProvider,
            Provider<LocationManager> locationManagerProvider) {
        // Argument order mirrors the constructor exactly, and each argument goes to the field of
        // the same name.
        return new InjectedPresenter_MembersInjector(
                playersApiProvider,
                bankApiProvider,
                registrationApiProvider,
                buyPropertiesApiProvider,
                upgradeApiProvider,
                leaderBoardApiProvider,
                activityApiProvider,
                portfolioApiProvider,
                marketplaceApiProvider,
                propertyOffersApiProvider,
                configApiProvider,
                backuperProvider,
                categoryManagerProvider,
                errorsManagerProvider,
                feedbackProvider,
                honeytracksManagerProvider,
                adsManagerProvider,
                userDataSyncManagerProvider,
                locationManagerProvider);
    }

    /**
     * Runs the setters in the order InjectedPresenter declares its fields and calls get() once per
     * field. If a provider throws, the fields already written keep their new values and the later
     * ones keep whatever they held before. A null instance fails with NullPointerException at the
     * first assignment, after playersApiProvider.get() has already run. Calling this twice on one
     * presenter calls every provider again and overwrites all nineteen fields.
     */
    @Override
    public void injectMembers(InjectedPresenter instance) {
        injectPlayersApi(instance, playersApiProvider.get());
        injectBankApi(instance, bankApiProvider.get());
        injectRegistrationApi(instance, registrationApiProvider.get());
        injectBuyPropertiesApi(instance, buyPropertiesApiProvider.get());
        injectUpgradeApi(instance, upgradeApiProvider.get());
        injectLeaderBoardApi(instance, leaderBoardApiProvider.get());
        injectActivityApi(instance, activityApiProvider.get());
        injectPortfolioApi(instance, portfolioApiProvider.get());
        injectMarketplaceApi(instance, marketplaceApiProvider.get());
        injectPropertyOffersApi(instance, propertyOffersApiProvider.get());
        injectConfigApi(instance, configApiProvider.get());
        injectBackuper(instance, backuperProvider.get());
        injectCategoryManager(instance, categoryManagerProvider.get());
        injectErrorsManager(instance, errorsManagerProvider.get());
        injectFeedback(instance, feedbackProvider.get());
        injectHoneytracksManager(instance, honeytracksManagerProvider.get());
        injectAdsManager(instance, adsManagerProvider.get());
        injectUserDataSyncManager(instance, userDataSyncManagerProvider.get());
        injectLocationManager(instance, locationManagerProvider.get());
    }

    /**
     * Plain field assignment with no check, so a null value is stored as null. The annotation
     * records the fully qualified name of the field this setter targets.
     */
    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.playersApi")
    public static void injectPlayersApi(InjectedPresenter instance, PlayersApi playersApi) {
        instance.playersApi = playersApi;
    }

    /**
     * Each setter overwrites its field unconditionally, so a value set earlier by hand is replaced
     * when injectMembers runs.
     */
    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.bankApi")
    public static void injectBankApi(InjectedPresenter instance, BankApi bankApi) {
        instance.bankApi = bankApi;
    }

    /**
     * registrationApi is protected. This write compiles only because this class is in the same
     * package as InjectedPresenter, and moving either class to another package would break it.
     */
    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.registrationApi")
    public static void injectRegistrationApi(InjectedPresenter instance, RegistrationApi registrationApi) {
        instance.registrationApi = registrationApi;
    }

    /**
     * buyPropertiesApi is public, so this write would compile from any package; the protected
     * fields are the ones that tie this class to com.torrifen.app.
     */
    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.buyPropertiesApi")
    public static void injectBuyPropertiesApi(InjectedPresenter instance, BuyPropertiesApi buyPropertiesApi) {
        instance.buyPropertiesApi = buyPropertiesApi;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.upgradeApi")
    public static void injectUpgradeApi(InjectedPresenter instance, UpgradeApi upgradeApi) {
        instance.upgradeApi = upgradeApi;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.leaderBoardApi")
    public static void injectLeaderBoardApi(InjectedPresenter instance, LeaderBoardApi leaderBoardApi) {
        instance.leaderBoardApi = leaderBoardApi;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.activityApi")
    public static void injectActivityApi(InjectedPresenter instance, ActivityApi activityApi) {
        instance.activityApi = activityApi;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.portfolioApi")
    public static void injectPortfolioApi(InjectedPresenter instance, PortfolioApi portfolioApi) {
        instance.portfolioApi = portfolioApi;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.marketplaceApi")
    public static void injectMarketplaceApi(InjectedPresenter instance, MarketplaceApi marketplaceApi) {
        instance.marketplaceApi = marketplaceApi;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.propertyOffersApi")
    public static void injectPropertyOffersApi(InjectedPresenter instance, PropertyOffersApi propertyOffersApi) {
        instance.propertyOffersApi = propertyOffersApi;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.configApi")
    public static void injectConfigApi(InjectedPresenter instance, ConfigApi configApi) {
        instance.configApi = configApi;
    }

    /**
     * The method and provider use the name backuper, while the parameter and the written field are
     * backupData; the value from backuperProvider ends up in the public backupData field.
     */
    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.backuper")
    public static void injectBackuper(InjectedPresenter instance, BackupData backupData) {
        instance.backupData = backupData;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.categoryManager")
    public static void injectCategoryManager(InjectedPresenter instance, CategoryManager categoryManager) {
        instance.categoryManager = categoryManager;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.errorsManager")
    public static void injectErrorsManager(InjectedPresenter instance, ErrorsManager errorsManager) {
        instance.errorsManager = errorsManager;
    }

    /**
     * PlayerFeedback declares no members, so the stored object offers nothing beyond Object's
     * methods.
     */
    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.feedback")
    public static void injectFeedback(InjectedPresenter instance, PlayerFeedback feedback) {
        instance.feedback = feedback;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.honeytracksManager")
    public static void injectHoneytracksManager(InjectedPresenter instance, HoneytracksManager honeytracksManager) {
        instance.honeytracksManager = honeytracksManager;
    }

    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.adsManager")
    public static void injectAdsManager(InjectedPresenter instance, AdsManager adsManager) {
        // adsManager is public, so code holding a presenter can reach the injected manager
        // directly once this has run.
        instance.adsManager = adsManager;
    }

    /**
     * UserDataSyncManager comes from the com.talratro.common package rather than this app's own
     * packages, but it is injected the same way.
     */
    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.userDataSyncManager")
    public static void injectUserDataSyncManager(InjectedPresenter instance, UserDataSyncManager userDataSyncManager) {
        instance.userDataSyncManager = userDataSyncManager;
    }

    /**
     * Last setter that injectMembers calls; when it returns without a provider having thrown, all
     * nineteen fields have been written.
     */
    @InjectedFieldSignature("com.torrifen.app.InjectedPresenter.locationManager")
    public static void injectLocationManager(InjectedPresenter instance, LocationManager locationManager) {
        instance.locationManager = locationManager;
    }
}
