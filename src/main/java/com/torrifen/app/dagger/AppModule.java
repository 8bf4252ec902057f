/*
 * Supplies the injection graph with objects that need an Android Context: the Context given to the
 * constructor, a user data sync manager built over a private preferences file, and a location
 * manager that wraps a fused location client. The two singleton methods take their Context as a
 * parameter, which the graph fills from provideContext, so both use the constructor's Context.
 */
package com.torrifen.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.torrifen.app.managers.LocationManager;
import com.talratro.common.userdatasync.UserDataSyncManager;
import com.talratro.common.userdatasync.UserDataSyncManagerFactory;

import dagger.Provides;

import java.util.Collections;
import java.util.Map;

import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@dagger.Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Singleton
    @Provides
    UserDataSyncManager provideUserDataSyncManager(Context context) {
        // MODE_PRIVATE keeps the "userdata" file readable only by this app; the sync manager
        // stores its data there.
        SharedPreferences sharedPreferences = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Supplies no custom issue fields: the callback always receives an empty map
        Function1<Function1<? super Map<String, ?>, Unit>, Unit> getHelpshiftCustomIssueFields = new Function1<Function1<? super Map<String, ?>, Unit>, Unit>() {
            @Override
            public Unit invoke(Function1<? super Map<String, ?>, Unit> function) {
                // The callback runs at once, synchronously, before this invoke returns Unit.
                function.invoke(Collections.<String, Object>emptyMap());
                return Unit.INSTANCE;
            }
        };
        return UserDataSyncManagerFactory.createHelpshift(sharedPreferences, getHelpshiftCustomIssueFields);
    }

    @Singleton
    @Provides
    LocationManager provideLocationManager(@NonNull Context context) {
        // Each call builds a new client, so only the graph's @Singleton caching keeps a single
        // LocationManager per graph.
        return new LocationManager(new FusedLocationProviderClient(context));
    }

}
