/*
 * Fills each injected field of AbstractLandlordActivity from a matching javax.inject Provider. The
 * fourteen providers are stored once, through the constructor or the create factory. Each
 * injectMembers call then asks every provider for a value and writes it with a per-field static
 * setter, in declaration order. The setters can also be called alone to set a single field.
 */
package com.torrifen.app.activities;

import com.torrifen.app.ErrorsManager;
import com.torrifen.app.PlayerFeedback;
import com.torrifen.app.backend.BackupData;
import com.torrifen.app.backend.retrofit.apis.BankApi;
import com.torrifen.app.backend.retrofit.apis.BuyPropertiesApi;
import com.torrifen.app.backend.retrofit.apis.GcmApi;
import com.torrifen.app.backend.retrofit.apis.PlayersApi;
import com.torrifen.app.backend.retrofit.apis.PortfolioApi;
import com.torrifen.app.backend.retrofit.apis.PropertyOffersApi;
import com.torrifen.app.backend.retrofit.apis.StartupApi;
import com.torrifen.app.backend.retrofit.apis.UpgradeApi;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.misc.CategoryManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector, so a component can hand an activity to injectMembers
 * instead of setting its fields directly.
 */
public final class AbstractLandlordActivity_MembersInjector implements MembersInjector<AbstractLandlordActivity> {
  /**
   * One provider per target field; final, so the source of each value stays fixed for the life of
   * this injector.
   */
  private final Provider<BuyPropertiesApi> buyPropertiesApiProvider;

  private final Provider<PlayersApi> playersApiProvider;

  private final Provider<PortfolioApi> portfolioApiProvider;

  private final Provider<StartupApi> startupApiProvider;

  private final Provider<UpgradeApi> upgradeApiProvider;

  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<BackupData> backuperProvider;

  private final Provider<PlayerFeedback> feedbackProvider;

  private final Provider<ErrorsManager> errorsManagerProvider;

  private final Provider<BankApi> bankApiProvider;

  private final Provider<PropertyOffersApi> propertyOffersApiProvider;

  private final Provider<GcmApi> gcmApiProvider;

  private final Provider<HoneytracksManager> honeytracksManagerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  /**
   * Stores the providers without calling them, so nothing is obtained until injectMembers runs.
   * Each parameter has its own Provider type, so passing two in swapped positions fails to
   * compile.
   */
  public AbstractLandlordActivity_MembersInjector(
      Provider<BuyPropertiesApi> buyPropertiesApiProvider,
      Provider<PlayersApi> playersApiProvider,
      Provider<PortfolioApi> portfolioApiProvider,
      Provider<StartupApi> startupApiProvider,
      Provider<UpgradeApi> upgradeApiProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<BackupData> backuperProvider,
      Provider<PlayerFeedback> feedbackProvider,
      Provider<ErrorsManager> errorsManagerProvider,
      Provider<BankApi> bankApiProvider,
      Provider<PropertyOffersApi> propertyOffersApiProvider,
      Provider<GcmApi> gcmApiProvider,
      Provider<HoneytracksManager> honeytracksManagerProvider,
      Provider<AdsManager> adsManagerProvider) {
    // Only references are copied; the providers themselves are kept, not any value they would
    // supply.
    this.buyPropertiesApiProvider = buyPropertiesApiProvider;
    this.playersApiProvider = playersApiProvider;
    this.portfolioApiProvider = portfolioApiProvider;
    this.startupApiProvider = startupApiProvider;
    this.upgradeApiProvider = upgradeApiProvider;
    this.categoryManagerProvider = categoryManagerProvider;
    this.backuperProvider = backuperProvider;
    this.feedbackProvider = feedbackProvider;
    this.errorsManagerProvider = errorsManagerProvider;
    this.bankApiProvider = bankApiProvider;
    this.propertyOffersApiProvider = propertyOffersApiProvider;
    this.gcmApiProvider = gcmApiProvider;
    this.honeytracksManagerProvider = honeytracksManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  /**
   * Factory that returns the interface type; it takes the same providers in the same order as the
   * constructor and forwards them unchanged.
   */
  public static MembersInjector<AbstractLandlordActivity> create(
      Provider<BuyPropertiesApi> buyPropertiesApiProvider,
      Provider<PlayersApi> playersApiProvider,
      Provider<PortfolioApi> portfolioApiProvider,
      Provider<StartupApi> startupApiProvider,
      Provider<UpgradeApi> upgradeApiProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<BackupData> backuperProvider,
      Provider<PlayerFeedback> feedbackProvider,
      Provider<ErrorsManager> errorsManagerProvider,
      Provider<BankApi> bankApiProvider,
      Provider<PropertyOffersApi> propertyOffersApiProvider,
      Provider<GcmApi> gcmApiProvider,
      Provider<HoneytracksManager> honeytracksManagerProvider,
      Provider<AdsManager> adsManagerProvider) {
    // Arguments are passed in exactly the constructor's parameter order, matching each provider to
    // its field.
    return new AbstractLandlordActivity_MembersInjector(buyPropertiesApiProvider, playersApiProvider, portfolioApiProvider, startupApiProvider, upgradeApiProvider, categoryManagerProvider, backuperProvider, feedbackProvider, errorsManagerProvider, bankApiProvider, propertyOffersApiProvider, gcmApiProvider, honeytracksManagerProvider, adsManagerProvider);
  }

  /**
   * The static setters write package-private fields, so they work only from
   * com.torrifen.app.activities. The annotation records the target field by its full name.
   */
  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.buyPropertiesApi")
  public static void injectBuyPropertiesApi(AbstractLandlordActivity instance,
      BuyPropertiesApi buyPropertiesApi) {
    // Plain assignment with no null check: a null value clears the field, and an existing value is
    // overwritten.
    instance.buyPropertiesApi = buyPropertiesApi;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.playersApi")
  public static void injectPlayersApi(AbstractLandlordActivity instance, PlayersApi playersApi) {
    instance.playersApi = playersApi;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.portfolioApi")
  public static void injectPortfolioApi(AbstractLandlordActivity instance,
      PortfolioApi portfolioApi) {
    instance.portfolioApi = portfolioApi;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.startupApi")
  public static void injectStartupApi(AbstractLandlordActivity instance, StartupApi startupApi) {
    instance.startupApi = startupApi;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.upgradeApi")
  public static void injectUpgradeApi(AbstractLandlordActivity instance, UpgradeApi upgradeApi) {
    instance.upgradeApi = upgradeApi;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.categoryManager")
  public static void injectCategoryManager(AbstractLandlordActivity instance,
      CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.backuper")
  public static void injectBackuper(AbstractLandlordActivity instance, BackupData backuper) {
    instance.backuper = backuper;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.feedback")
  public static void injectFeedback(AbstractLandlordActivity instance, PlayerFeedback feedback) {
    instance.feedback = feedback;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.errorsManager")
  public static void injectErrorsManager(AbstractLandlordActivity instance,
      ErrorsManager errorsManager) {
    instance.errorsManager = errorsManager;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.bankApi")
  public static void injectBankApi(AbstractLandlordActivity instance, BankApi bankApi) {
    instance.bankApi = bankApi;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.propertyOffersApi")
  public static void injectPropertyOffersApi(AbstractLandlordActivity instance,
      PropertyOffersApi propertyOffersApi) {
    instance.propertyOffersApi = propertyOffersApi;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.gcmApi")
  public static void injectGcmApi(AbstractLandlordActivity instance, GcmApi gcmApi) {
    instance.gcmApi = gcmApi;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.honeytracksManager")
  public static void injectHoneytracksManager(AbstractLandlordActivity instance,
      HoneytracksManager honeytracksManager) {
    instance.honeytracksManager = honeytracksManager;
  }

  @InjectedFieldSignature("com.torrifen.app.activities.AbstractLandlordActivity.adsManager")
  public static void injectAdsManager(AbstractLandlordActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  /**
   * Call once the activity instance exists; calling again overwrites every field with newly
   * provided values.
   */
  @Override
  public void injectMembers(AbstractLandlordActivity instance) {
    // Provider.get is called once per field on each call; whether it returns a shared or a new
    // object is decided by the binding behind the provider, not here.
    injectBuyPropertiesApi(instance, buyPropertiesApiProvider.get());
    injectPlayersApi(instance, playersApiProvider.get());
    injectPortfolioApi(instance, portfolioApiProvider.get());
    injectStartupApi(instance, startupApiProvider.get());
    injectUpgradeApi(instance, upgradeApiProvider.get());
    injectCategoryManager(instance, categoryManagerProvider.get());
    injectBackuper(instance, backuperProvider.get());
    injectFeedback(instance, feedbackProvider.get());
    injectErrorsManager(instance, errorsManagerProvider.get());
    injectBankApi(instance, bankApiProvider.get());
    injectPropertyOffersApi(instance, propertyOffersApiProvider.get());
    injectGcmApi(instance, gcmApiProvider.get());
    injectHoneytracksManager(instance, honeytracksManagerProvider.get());
    // Last of the fourteen writes; no setter reads another field, so the order matters only if a
    // provider's get has side effects.
    injectAdsManager(instance, adsManagerProvider.get());
  }
}
