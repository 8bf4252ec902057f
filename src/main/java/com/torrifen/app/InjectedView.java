/*
 * Base RelativeLayout for custom views that receive shared managers, a StartupApi client and a
 * Computation object from the application's graph during construction. It also gives subclasses
 * two string-resource helpers.
 */
package com.torrifen.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.torrifen.app.backend.retrofit.apis.StartupApi;
import com.torrifen.app.dagger.Graph;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.misc.CategoryManager;

import javax.inject.Inject;

public class InjectedView extends RelativeLayout {
    @Inject public Computation computation;
    @Inject protected CategoryManager categoryManager;
    @Inject protected StartupApi startupApi;
    @Inject protected PlayerFeedback feedback;
    @Inject protected ErrorsManager errorsManager;
    @Inject protected HoneytracksManager honeytracksManager;
    @Inject protected AdsManager adsManager;

    public InjectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Injection is skipped in layout editor previews, where the fields stay null and neither
        // the graph lookup nor the AppController cast is attempted.
        if(!isInEditMode()) {
            getGraph(context).inject(this);
        }
    }

    protected final Graph getGraph(Context context) {
        return ((AppController) context.getApplicationContext()).graph();
    }

    protected final String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    /**
     * Formatted strings go through Utilities rather than this view's own resources, unlike the
     * one-argument overload.
     */
    public final String getString(@StringRes int resId, Object... formatArgs) {
        return Utilities.getString(resId, formatArgs);
    }
}
