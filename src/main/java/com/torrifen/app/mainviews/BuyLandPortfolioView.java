/*
 * Hosts the player's own buy-land portfolio and a tutorial overlay, and creates no presenter.
 * After the views are ready, afterViews starts the progress bar, shows the tutorial when the
 * stored tutorial step is 4, and registers this view on the EventBus. A RefreshPortfolioEvent then
 * re-runs updateData, which defers to the embedded SelfBuylandPortfolioView for both the refresh
 * and its result.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.RefreshPortfolioEvent;
import com.torrifen.app.mainviews.abstract_views_impls.SelfBuylandPortfolioView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

import de.greenrobot.event.EventBus;

public class BuyLandPortfolioView extends BaseView<BasePresenter> {


    @InjectView(R.id.self_portfolio)
    SelfBuylandPortfolioView contentView;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;

    public BuyLandPortfolioView(Context context) {
        this(context, null);
    }

    public BuyLandPortfolioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyLandPortfolioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int contentId() {
        return R.layout.view__buyland_portfolio;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        // No presenter is created; data refreshes go through contentView instead.
        return null;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The base implementation still runs, but its result is ignored, and the return value comes
     * from contentView alone.
     */
    @Override
    public boolean updateData() {
        super.updateData();
        return contentView.updateData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void afterViews() {
        initProgressBar();
        setTutorialView();
        EventBus.getDefault().register(this);
    }

    private void setTutorialView() {
        // Step 4 shows the overlay and advances the stored step to 5, so the overlay does not show
        // again at this step. Any other step leaves its visibility unchanged.
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 4) {
            tutorialView.setVisibility(View.VISIBLE);
            tutorialView.setUpTutorialText(getString(R.string.tutorial_your_props_title));
            tutorialView.setTutorialText(getString(R.string.tutorial_your_props_message));

            AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 5);
        }
    }


    /**
     * Hides the overlay for the current screen only. The stored tutorial step was already advanced
     * when the overlay was shown.
     */
    @OnClick(R.id.tutorialButton)
    public void tutorialClick() {
        tutorialView.setVisibility(View.GONE);
    }


    /**
     * EventBus calls this plain onEvent method on the posting thread once the view is registered
     * in afterViews.
     */
    public void onEvent(RefreshPortfolioEvent event) {
        updateData();
    }

}
