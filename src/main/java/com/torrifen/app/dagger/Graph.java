package com.torrifen.app.dagger;

import android.content.Context;

import com.torrifen.app.AbstractBankService;
import com.torrifen.app.ErrorsManager;
import com.torrifen.app.InjectedPresenter;
import com.torrifen.app.InjectedView;
import com.torrifen.app.PlayerFeedback;
import com.torrifen.app.activities.AbstractLandlordActivity;
import com.torrifen.app.backend.retrofit.apis.ApiModule;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.gcm.RegistrationIntentService;
import com.torrifen.app.mainviews.AbstractDashboardFragment;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.misc.CategoryManager;

import javax.inject.Singleton;

/**
 * The application's dependency graph. Each inject overload fills the @Inject fields of an object
 * its caller constructed; DaggerGraph is the generated implementation.
 */
@Singleton
@dagger.Component(modules = {DataModule.class, ApiModule.class, AppModule.class})
public interface Graph {

    void inject(AbstractBankService service);

    void inject(ErrorsManager manager);

    void inject(InjectedPresenter presenter);

    void inject(InjectedView view);

    void inject(PlayerFeedback feedback);

    void inject(AbstractLandlordActivity activity);

    void inject(TutorialView view);

    void inject(RegistrationIntentService service);

    void inject(AbstractDashboardFragment fragment);

    void inject(AdsManager manager);

    void inject(HoneytracksManager manager);

    void inject(CategoryManager manager);

    /**
     * Builds the graph the application keeps. AppModule is the only module that needs an
     * argument, the application context; DataModule and ApiModule are defaulted by the builder.
     */
    final class Initializer {

        private Initializer() {
        }

        /**
         * mock selects nothing: there is no mock module, so the flag is accepted and ignored and
         * both values build the same graph.
         */
        public static Graph init(boolean mock, Context context) {
            return DaggerGraph.builder()
                    .appModule(new AppModule(context))
                    .build();
        }
    }
}
