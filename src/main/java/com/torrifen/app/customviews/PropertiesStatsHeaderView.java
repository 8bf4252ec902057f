/*
 * Shows the current user's pending paperwork and owned properties as count/limit pairs in a
 * header. Once the views exist, afterViews calls invalidateData. That asks the
 * PropertiesStatsHeaderPresenter built by onPresenterCreate to fetch header data.
 * fillWithDataFromPrefs separately renders the values stored in AppPreferences under the PSH_
 * keys.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.PropertiesStatsHeaderPresenter;

/**
 * Custom view
 * Contain stats of current user:
 * - Paperworks pending vs Max_Paperwork
 * - Owned properties vs Max_Properties
 */
public class PropertiesStatsHeaderView extends BaseView {

    @InjectView(R.id.paperworks_pending_amount)
    TextView paperworksPendingLabel;
    @InjectView(R.id.properties_owned_amount)
    TextView ownedPropertiesLabel;
    @InjectView(R.id.properties_owned_label)
    TextView propertiesOwnedLabel;
    @InjectView(R.id.paperworks_pending_label)
    TextView paperworksPendingTitle;
    @InjectView(R.id.paperworks_pending_wrapper)
    LinearLayout paperWorkPendingLayout;

    public PropertiesStatsHeaderView(Context context) {
        this(context, null);
    }

    public PropertiesStatsHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertiesStatsHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onPresenterReady() {

    }

    @Override
    public void afterViews() {
        invalidateData();
    }

    protected PropertiesStatsHeaderPresenter createPresenter() {
        return new PropertiesStatsHeaderPresenter(this);
    }

    @Override
    public int contentId() {
        return R.layout.view_properties_stats_header;
    }

    /**
     * Reads only from preferences, so the labels show the values last stored. Counts and limits
     * come from separate keys.
     */
    public void fillWithDataFromPrefs() {
        /**
         * Data from shared prefs
         */
        long maxProperties = AppPreferences.getLong(PrefsKeys.PSH_MAX_PROPERTIES);
        long paperworksPending = AppPreferences.getLong(PrefsKeys.PSH_PAPERWORKS_PENDING);
        long maxPaperwork = AppPreferences.getLong(PrefsKeys.PSH_MAX_PAPERWORK);
        long propertiesOwned = AppPreferences.getLong(PrefsKeys.PSH_PROPERTIES_OWNED);
        int maxLands = AppPreferences.getInt(PrefsKeys.PSH_MAX_LANDS);

        // Each label is count, slash, limit: 3 pending with a limit of 5 gives "3/5", and 12 owned
        // of 40 gives "12/40".
        paperworksPendingLabel.setText(String.valueOf(paperworksPending) + "/" + String.valueOf(maxPaperwork));
        ownedPropertiesLabel.setText(String.valueOf(propertiesOwned) + "/" + String.valueOf(maxProperties));
    }

    /**
     * The cast relies on presenter being the PropertiesStatsHeaderPresenter returned by
     * createPresenter; any other type throws ClassCastException.
     */
    public void invalidateData() {
        ((PropertiesStatsHeaderPresenter) presenter).fetchHeaderData();
    }

    @Override
    public BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
