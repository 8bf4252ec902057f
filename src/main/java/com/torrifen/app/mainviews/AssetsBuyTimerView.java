/*
 * Shows the countdown screen for an asset whose paperwork is still running, with a finish-now
 * price, a purchase-cost line, and buttons for portfolio, rewarded video and the tutorial. bind
 * stores the asset and timer model, fills the labels, asks the presenter to start the timer and
 * listens for ticks and the stop. Each tick recomputes the price, and the stop sets RESULT_OK on
 * the hosting Activity and closes it. A tutorial status kept in AppPreferences disables
 * clickableViews and forces a free label until the tutorial button or an EnableLayout event
 * re-enables them.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.ironsource.mediationsdk.IronSource;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.VideoLoadActivity;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.customviews.AssetBanner;
import com.torrifen.app.customviews.ButtonCardView;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EnableLayout;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;
import com.torrifen.app.mainviews.presenters.AssetsBuyTimerPresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.misc.FirebaseTracker;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AssetsBuyTimerView extends BaseView {

    @InjectView(R.id.asset_banner)
    AssetBanner assetBanner;
    @InjectView(R.id.purchase_info)
    TextView purchaseInfoTextView;
    @InjectView(R.id.timer_text_view)
    TimerTextView timerTextView;
    @InjectView(R.id.finishNow)
    TextView finishNowButton;
    @InjectView(R.id.turorial)
    TutorialView tutorialView;
    @InjectView(R.id.users_portfolio_button)
    ButtonCardView usersPortfolioButton;
    @InjectView(R.id.shorten_text)
    TextView shortenText;
    @InjectView(R.id.button_shorten)
    ButtonCardView buttonShorten;

    /**
     * Disabled together while the tutorial overlay shows and re-enabled by tutorial() or an
     * EnableLayout event carrying true.
     */
    @InjectViews({R.id.users_portfolio_button, R.id.button_shorten, R.id.finishNow, R.id.finishNow_card})
    List<View> clickableViews;

    /**
     * Set only by bind, and finishNow, openAds and startUpgradesActivity read them, so bind must
     * run before any of those buttons is used.
     */
    private AssetItem assetItem;
    private AssetTimerModel assetTimerModel;
    private PropertyOfferItem modelItem;

    public AssetsBuyTimerView(Context context) {
        this(context, null);
    }

    public AssetsBuyTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetsBuyTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: 125000 ms remaining gives 125 seconds; with an interval of 60, 125 / 60 = 2 with
     * remainder 5, so the cost shown is 3.
     */
    private void setFinishCost() {
        // The division runs before abs, so a negative remaining time yields the same magnitude as
        // a positive one, truncated toward zero.
        long remainingTimeInSeconds = Math.abs(assetTimerModel.getUnderConstructionRemainingTime() / 1000);
        long decreaseInterval = assetTimerModel.getDecreaseInterval();
        if (decreaseInterval > 0) {
            // Rounds the remaining seconds up to whole decrease intervals.
            long finishCost = remainingTimeInSeconds / decreaseInterval;
            if (remainingTimeInSeconds % decreaseInterval > 0) {
                finishCost++;
            }
            setFreeFinishNowButtonText(String.valueOf(finishCost));
        } else {
            setFreeFinishNowButtonText(String.valueOf(assetTimerModel.getInstantConstructionCoins()));
        }
    }

    /**
     * Only the prefix text from 0 to length is drawn at 0.8 size, so the cost after it stays at
     * full size.
     */
    private void setFreeFinishNowButtonText(String costs) {
        String freeText = getString(R.string.global_finish_now) + " ! ";
        int length = freeText.length();
        Spannable freeLabel = new SpannableStringBuilder(freeText + costs);
        freeLabel.setSpan(new RelativeSizeSpan((float) 0.8), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        finishNowButton.setText(freeLabel);
    }

    private void setPurchaseInfoText(long price) {
        purchaseInfoTextView.setText(this.getString(R.string.post_purchase_pay_costs_until_paperwork_finished,
                Utilities.getCurrencyString(price)));
    }

    /**
     * Any status up to 3 shows the overlay and locks the clickable views, then status 4 is stored
     * so the overlay is not shown again.
     */
    private void setTutorialView() {

        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) <= 3) {
            for (View v : clickableViews) {
                v.setEnabled(false);
            }
            tutorialView.setVisibility(VISIBLE);
            tutorialView.showFreeIcon();
            tutorialView.setData(getString(R.string.tutorial_good_investment_message),
                    String.format("%s!", getString(R.string.global_finish_now)));
            tutorialView.setUpTutorialText(getString(R.string.tutorial_good_investment_title));
            // Storing 4 also makes inTutorial() true, so a later bind shows the free label and the
            // timer's stop leaves the screen open.
            AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 4L);

        }
    }

    @Override
    protected int contentId() {
        return R.layout.view_assets_timer;
    }

    @Override
    protected void afterViews() {
        setTutorialView();
        if (AppController.isTrumpet()) {
            usersPortfolioButton.setVisibility(View.VISIBLE);
        }
        // Assumes the view's context is an Activity; both the ads setup and the timer's stop
        // handler depend on this cast.
        Activity act = (Activity) getContext();
        adsManager.initAds(act);
        shortenText.setText(Utilities.getString(R.string.x_percent_time));
        // When no rewarded video is ready, the shorten button is greyed and disabled, and this is
        // only checked once here.
        if (!IronSource.isRewardedVideoAvailable()) {
            setButtonDisabled();
        }
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    protected AssetsBuyTimerPresenter createPresenter() {
        return new AssetsBuyTimerPresenter(this);
    }

    /**
     * Reads the venue id from the bound asset and hands the purchase to the presenter.
     */
    @OnClick(R.id.finishNow)
    public void finishNow() {
        ((AssetsBuyTimerPresenter) presenter).finishNow(assetItem.getVenue().getId());
    }

    /**
     * Shows the success toast and then posts EventFinishActivity so the screen closes after the
     * paperwork is bought.
     */
    public void showSuccessDialog() {
        showToast(R.string.alert_message_lawyers_finished, BaseViewI.TOAST.LENGTH_LONG);
        EventBus.getDefault().post(new EventFinishActivity());
    }

    /**
     * Registration is paired with unregister on detach, so onEvent only receives EnableLayout
     * while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The countdown is paused on detach so it does not keep ticking after the view leaves the
        // window.
        timerTextView.pause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An event carrying false is ignored; the views are never disabled through this path.
     */
    public void onEvent(EnableLayout event) {
        if (event.getEnableLayout()) {
            for (View v : clickableViews) {
                v.setEnabled(true);
            }
        }
    }

    /**
     * Only statuses 3 and 4 count; lower values return false even though setTutorialView still
     * shows the overlay for them.
     */
    private static boolean inTutorial() {
        long status = AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS);
        return status == 3 || status == 4;
    }

    /**
     * Replaces any previously bound asset and model, then redraws the banner, price and purchase
     * text and installs a new timer listener.
     */
    public void bind(AssetItem assetItem, AssetTimerModel assetTimerModel) {
        this.assetItem = assetItem;
        this.assetTimerModel = assetTimerModel;

        assetBanner.setupBanner(assetItem);

        if (inTutorial()) {
            setFreeFinishNowButtonText(getString(R.string.global_free));
        } else {
            setFinishCost();
        }
        setPurchaseInfoText(assetTimerModel.getPrice());
        ((AssetsBuyTimerPresenter) presenter).startTimer(assetTimerModel.getUnderConstructionRemainingTime());
        timerTextView.setCounterDownListener(new TimerTextView.CounterDownListener() {
            @Override
            public void onStop(TimerTextView tv) {
                // The result is set before the tutorial check, so RESULT_OK is recorded even when
                // the Activity is not finished here.
                final Activity activity = (Activity) getContext();
                activity.setResult(Activity.RESULT_OK, new Intent());
                Log.d("PAPERWORKFINISH", "IS FINISHED");
                // During the tutorial the screen stays open; tutorial() closes it by posting
                // EventFinishActivity.
                if (inTutorial()) {
                    return;
                }
                activity.finish();

            }

            @Override
            public void onTick(TimerTextView tv) {
                // Outside the tutorial, the cost is recomputed on every tick so the price follows
                // the shrinking remaining time.
                if (!inTutorial()) {
                    setFinishCost();
                }
            }
        });
    }

    /**
     * Posts EventFinishActivity and then ShowScreen(0), the same events as the portfolio button.
     */
    @OnClick(R.id.users_portfolio)
    public void openPortfolioText() {
        EventBus.getDefault().post(new EventFinishActivity());
        EventBus.getDefault().post(new ShowScreen(0));
    }

    @OnClick(R.id.users_portfolio_button)
    public void openPortfolio() {
        EventBus.getDefault().post(new EventFinishActivity());
        EventBus.getDefault().post(new ShowScreen(0));
    }

    /**
     * Re-enables the locked views, logs the tutorial step, hides the overlay and then buys the
     * finish through finishNow before closing the screen.
     */
    @OnClick(R.id.tutorialButton)
    public void tutorial() {
        for (View v : clickableViews) {
            v.setEnabled(true);
        }
        FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(),
                "tutorial_step", FirebaseTracker.Events.finish_paperwork_now.toString().toLowerCase(),
                "action", "ok");
        tutorialView.setVisibility(GONE);
        finishNow();
        EventBus.getDefault().post(new EventFinishActivity());
    }

    /**
     * Passes the bound venue id and the fixed "paperwork" tag to VideoLoadActivity.
     */
    @OnClick(R.id.button_shorten)
    public void openAds() {
        getContext().startActivity(VideoLoadActivity.getIntent(getContext(), assetItem.getVenue().getId(), "paperwork"));
    }

    /**
     * Builds its intent from both bound objects, so it depends on bind having run.
     */
    public void startUpgradesActivity() {
        getContext().startActivity(Routing.startAssetsUpgradeActivity(assetItem, assetTimerModel, getContext()));
    }


    /**
     * The countdown starts from this value immediately; any earlier countdown state on the
     * TimerTextView is replaced.
     */
    public void setTimerTime(long miliSec) {
        timerTextView.setTimeInMilisecond(miliSec, false);
        timerTextView.startCountingDown();
    }

    /**
     * Greys the button as well as disabling it, since disabling alone may not change the card's
     * look.
     */
    public void setButtonDisabled() {
        buttonShorten.setBackgroundColor(getResources().getColor(R.color.app_gray));
        buttonShorten.setEnabled(false);
    }

    public void setModel(PropertyOfferItem modelItem) {
        this.modelItem = modelItem;
    }
}
