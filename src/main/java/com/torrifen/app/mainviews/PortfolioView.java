/*
 * Hosts the player's own portfolio: a stats header above a self-portfolio content view, with no
 * presenter. Once the layout is ready, it starts the progress bar and, at tutorial step 4, shows
 * the overlay and moves the stored step to 5, which PortfolioDetailsView then acts on. updateData
 * refreshes the content view and the header and returns the content view's result.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.customviews.PropertiesStatsHeaderView;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views_impls.SelfPortfolioView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class PortfolioView extends BaseView<BasePresenter> {

    @InjectView(R.id.psh)
    PropertiesStatsHeaderView headerView;
    @InjectView(R.id.self_portfolio)
    SelfPortfolioView         contentView;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;

    public PortfolioView(final Context context) {
        this(context, null);
    }

    public PortfolioView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortfolioView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setTutorialView() {
        // This runs only at step 4, and the step moves forward at once, so the overlay appears a
        // single time.
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 4) {
            tutorialView.setVisibility(VISIBLE);
            tutorialView.setUpTutorialText(getString(R.string.tutorial_your_props_title));
            tutorialView.setTutorialText(getString(R.string.tutorial_your_props_message));
            AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 5);
        }
    }

    @Override
    protected void afterViews() {
        initProgressBar();
        setTutorialView();
    }

    @Override
    protected int contentId() {
        return R.layout.view_portfolio;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return null;
    }

    @OnClick(R.id.tutorialButton)
    public void tutorialClick() {
        // GONE removes the overlay from layout; the step was already moved forward when the
        // overlay was shown.
        tutorialView.setVisibility(GONE);
    }

    @Override
    public boolean updateData() {
        super.updateData();

        boolean sharesChanged = contentView.updateData();
        // The header is refreshed whatever the content view returned.
        headerView.invalidateData();

        return sharesChanged;
    }
}
