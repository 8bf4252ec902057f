/*
 * Base class for presenters that takes its backend API clients and shared managers from the
 * application's dependency graph when it is constructed. The constructor fetches the Graph from
 * the application object and passes this object to the graph's inject method to fill the @Inject
 * fields. Subclasses then use those fields directly. Passing true as the second argument skips
 * injection and leaves every field null.
 */
package com.torrifen.app;

import android.content.Context;

import androidx.annotation.NonNull;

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
import com.torrifen.app.dagger.Graph;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.managers.LocationManager;
import com.torrifen.app.misc.CategoryManager;
import com.talratro.common.userdatasync.UserDataSyncManager;

import javax.inject.Inject;

public class InjectedPresenter {

    /**
     * Public fields can be reached by any code holding the presenter; the protected ones only by
     * subclasses and this package. Every field stays null until injection runs.
     */
    @Inject public PlayersApi playersApi;
    @Inject public BankApi bankApi;
    @Inject protected RegistrationApi registrationApi;
    @Inject public BuyPropertiesApi buyPropertiesApi;
    @Inject protected UpgradeApi upgradeApi;
    @Inject protected LeaderBoardApi leaderBoardApi;
    @Inject protected ActivityApi activityApi;
    @Inject protected PortfolioApi portfolioApi;
    @Inject protected MarketplaceApi marketplaceApi;
    @Inject protected PropertyOffersApi propertyOffersApi;
    @Inject protected ConfigApi configApi;
    @Inject public BackupData backupData;
    @Inject protected CategoryManager categoryManager;
    @Inject public ErrorsManager errorsManager;
    @Inject protected PlayerFeedback feedback;
    @Inject protected HoneytracksManager honeytracksManager;
    @Inject public AdsManager adsManager;
    @Inject protected UserDataSyncManager userDataSyncManager;
    @Inject protected LocationManager locationManager;

    /**
     * Injection runs only when wtf is false. With true, nothing is looked up, so reading any field
     * gives null.
     */
    public InjectedPresenter(@NonNull Context context, boolean wtf) {
        if(!wtf) {
            getGraph(context).inject(this);
        }
    }

    /**
     * Going through getApplicationContext means an Activity or view context reaches the same
     * graph. The cast throws ClassCastException if the application object is not an AppController.
     */
    protected final Graph getGraph(@NonNull Context context) {
        return ((AppController) context.getApplicationContext()).graph();
    }
}
