/*
 * Provides app-wide objects that need no inputs: every method takes no arguments and calls a
 * no-argument constructor. @Singleton on each method lets the graph keep the first instance it
 * builds and reuse it.
 */
package com.torrifen.app.dagger;

import com.torrifen.app.Computation;
import com.torrifen.app.ErrorsManager;
import com.torrifen.app.PlayerFeedback;
import com.torrifen.app.backend.BackupData;
import com.torrifen.app.gcm.RegistrationIntentService;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.misc.CategoryManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Used for application wide data objects
 */
@dagger.Module
public class DataModule {

    /**
     * A new instance is made only on the graph's first request; later requests get the cached
     * object, so any state stored in it is shared by every class it is injected into.
     */
    @Singleton
    @Provides
    ErrorsManager provideErrorsManager() {
        return new ErrorsManager();
    }

    @Singleton
    @Provides
    PlayerFeedback providePlayerFeedback() {
        return new PlayerFeedback();
    }

    @Singleton
    @Provides
    BackupData provideBackupData() {
        return new BackupData();
    }

    @Singleton
    @Provides
    CategoryManager provideCategoryManager() {
        return new CategoryManager();
    }

    @Singleton
    @Provides
    Computation provideEconomyComputation() {
        return new Computation();
    }

    @Singleton
    @Provides
    RegistrationIntentService provideRegistrationIntentService() {
        return new RegistrationIntentService();
    }

    @Singleton
    @Provides
    HoneytracksManager provideHoneytracksManager() {
        return new HoneytracksManager();
    }

    @Singleton
    @Provides
    AdsManager provideAdsManager() {
        return new AdsManager();
    }
}
