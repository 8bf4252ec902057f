/*
 * Runs the rewarded-video screen: it shows ads left or time left, and offers a watch button, a
 * survey button, an offerwall panel and three entry points that post the same LgoEvent. afterViews
 * relies on the injected fields. It registers on the default EventBus, reads a one-shot reload
 * flag from the hosting activity's intent, asks WatchVideoPresenter to load, and wires
 * pull-to-refresh to the same presenter. EventBus registration follows window attachment, and when
 * the countdown in textCounter stops, data is reloaded.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ironsource.mediationsdk.IronSource;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.customviews.ButtonCardSpecialView;
import com.torrifen.app.customviews.ButtonTitleNumberIcon;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventPollfishEnable;
import com.torrifen.app.eventbus.EventWatch;
import com.torrifen.app.eventbus.LgoEvent;
import com.torrifen.app.eventbus.SurveyDoneEvent;
import com.torrifen.app.eventbus.SurveyEvent;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.WatchVideoPresenter;
import com.pollfish.main.PollFish;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class WatchVideoView extends BaseView {
    /**
     * content also marks that injection has happened; onAttachedToWindow checks it before
     * registering.
     */
    @InjectView(R.id.watch_videos_content)
    View content;

    @InjectView(R.id.watch_video_text1)
    TextView text1;

    @InjectView(R.id.watch_video_text2)
    TextView text2;

    @InjectView(R.id.video_desc_text)
    TextView videoDescrText;

    /**
     * This countdown is started and paused by updateLayout, reports through timeCounterListener,
     * and is cancelled on detach.
     */
    @InjectView(R.id.watch_video_textcounter)
    TimerTextView textCounter;

    @InjectView(R.id.watch_video_btn)
    CardView button;

    @InjectView(R.id.watch_video_btn_button)
    ButtonTitleNumberIcon buttonTitleNumberIcon;

    @InjectView(R.id.progress_bar)
    CircularProgressBar progressBar;

    @InjectView(R.id.take_survey_btn)
    ButtonCardSpecialView buttonTakeSurvey;

    @InjectView(R.id.offerwall_layout)
    LinearLayout offerwallPanel;

    @InjectView(R.id.lgo_view)
    ButtonCardSpecialView lgoView;

    @InjectView(R.id.lgo_button)
    ButtonTitleNumberIcon lgoButton;

    /**
     * isAvailable records the last argument passed to updateLayout and is true before any update.
     */
    public boolean isAvailable = true;

    public WatchVideoView(final Context context) {
        this(context, null);
    }

    public WatchVideoView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initProgressBar runs whichever constructor
     * inflation uses.
     */
    public WatchVideoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressBar();
    }

    /**
     * lgoButtonClicked, lgoImageClicked and lgoViewClicked all route here, and the posted event
     * carries an empty string.
     */
    private void openLgoPage() {
        EventBus.getDefault().post(new LgoEvent(""));
    }

    /**
     * A pull gesture reloads with loadData(false, true). needLoading only decides whether the
     * spinner is shown when the screen first appears.
     */
    private void setupPullToRefresh(final boolean needLoading) {
        swipeRefreshLayout.setOnRefreshListener(() -> ((WatchVideoPresenter) presenter).loadData(false, true));
        swipeRefreshLayout.setColorSchemeResources(R.color.text_white, R.color.text_white, R.color.text_white, R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.primary_blue);
        // The listener removes itself on its first call, so setRefreshing(needLoading) is applied
        // exactly once, after the first layout pass.
        swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        swipeRefreshLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        swipeRefreshLayout.setRefreshing(needLoading);
                    }
                });
    }

    @Override
    protected void afterViews() {
        super.afterViews();

        // onAttachedToWindow checks isRegistered before registering, so it does not register a
        // second time after this call.
        EventBus.getDefault().register(this);

        initSwipeRefreshLayout(R.id.swipe_refresh_layout);

        boolean needLoading = false;
        // The context is cast to Activity, so this view must be hosted directly by an Activity or
        // the cast throws.
        final Intent intent = ((Activity) getContext()).getIntent();
        if (intent != null) {
            needLoading = intent.getBooleanExtra("requestServer", false);
        }
        // Clearing the extra makes the reload one-shot: a later afterViews reading the same intent
        // object gets false.
        if (needLoading) {
            intent.putExtra("requestServer", false);
        }

        buttonTitleNumberIcon.setBackground(R.color.button_enabled_special);

        lgoButton.setBackground(R.color.button_enabled_special);

        ((WatchVideoPresenter) presenter).loadData(true, needLoading);
        // The initial loadData(true, needLoading) call just above runs before pull-to-refresh is
        // wired. Passing needLoading here makes the refresh spinner match the requested server
        // load.
        setupPullToRefresh(needLoading);
    }

    protected WatchVideoPresenter createPresenter() {
        return new WatchVideoPresenter(this);
    }

    @OnClick(R.id.watch_video_btn)
    public void clicked(View v) {
        // Both conditions must hold: a stored ADS_COUNTER above zero and a rewarded video reported
        // ready by IronSource. Otherwise only a toast appears.
        if (AppPreferences.getInt(PrefsKeys.ADS_COUNTER) > 0 && IronSource.isRewardedVideoAvailable()) {
            EventBus.getDefault().post(new EventWatch());
        } else {
            Toast.makeText(getContext(), getString(R.string.watch_videos_text1_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.watch_video_btn_button)
    public void clickedButton(View v) {
        // Unlike clicked, this posts EventWatch without checking the counter or ad availability.
        EventBus.getDefault().post(new EventWatch());
    }

    @Override
    protected int contentId() {
        return R.layout.view_watch_videos;
    }

    public void hideRefreshingProgressBar() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.lgo_button)
    public void lgoButtonClicked() {
        openLgoPage();
    }

    @OnClick(R.id.lgo_image)
    public void lgoImageClicked() {
        openLgoPage();
    }

    @OnClick(R.id.lgo_view)
    public void lgoViewClicked() {
        openLgoPage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again when the view returns to a window after being detached.
        if (content != null && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // textCounter is still null if the view detaches before injection, hence the check.
        if (textCounter != null)
            textCounter.cancel();
    }

    /**
     * EventBus 2 finds handlers by the onEvent name and parameter type. INVISIBLE keeps the
     * panel's space in the layout.
     */
    @SuppressWarnings("unused")
    public void onEvent(EventPollfishEnable ev) {
        if (ev.isEnable()) {
            offerwallPanel.setVisibility(View.VISIBLE);
        } else {
            offerwallPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Intentionally empty. onEvent(SurveyEvent) below posts SurveyDoneEvent, and the bus also
     * delivers it back here with no effect.
     */
    @SuppressWarnings("unused")
    public void onEvent(SurveyDoneEvent ev) {
    }

    @SuppressWarnings("unused")
    public void onEvent(SurveyEvent ev) {

        updateData();
        // SurveyDoneEvent is posted only after updateData returns.
        EventBus.getDefault().post(new SurveyDoneEvent());
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    public void setButtonEnabled(boolean isEnabled) {
        button.setEnabled(isEnabled);
        buttonTitleNumberIcon.setEnabled(isEnabled);
        // The inner button's background tracks its state: background_green when enabled, dark_gray
        // when disabled.
        buttonTitleNumberIcon.setBackground(isEnabled ? R.color.background_green : R.color.dark_gray);
    }

    public void setContentVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the content's space, so the layout does not jump when
        // it reappears.
        content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void takeSurvey() {
        PollFish.show();
    }

    @OnClick(R.id.take_survey_btn)
    public void takeSurveyButtonClicked() {
        takeSurvey();
    }

    public void toggleProgressBar(boolean isVisible) {
        // GONE releases the bar's space, unlike the INVISIBLE used elsewhere in this view.
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private final TimerTextView.CounterDownListener timeCounterListener = new TimerTextView.CounterDownListener() {

        @Override
        public void onStop(TimerTextView timerCounter) {
            // One second after the countdown stops, data is reloaded just as a pull-to-refresh
            // would. new Handler() posts to the looper of whichever thread calls onStop.
            new Handler().postDelayed(() -> ((WatchVideoPresenter) presenter).loadData(false, true), 1000);
        }

        @Override
        public void onTick(TimerTextView timerCounter) {
            // On each tick the timer's current text is placed into the not-available template.
            timerCounter.setText(Utilities.getString(R.string.watch_videos_text2_not_available, timerCounter.getText()));
        }
    };


    public void updateLayout(boolean isAvailable) {
        Log.e("ADS", "updateLayout: " + isAvailable);
        adsManager.getVideoAdsLeft();
        // timeLeft is multiplied by 1000 for setTimeInMilisecond, so 90 becomes 90000.
        int timeLeft = adsManager.getTimeLeft();
        int prise = adsManager.getNextPrize();
        if (!isAvailable) {
            // The parameter shadows the field, so this. is needed to update the stored flag.
            this.isAvailable = false;
            text1.setText(Utilities.getString(R.string.watch_videos_text1_not_available));
            text2.setVisibility(View.INVISIBLE);
            textCounter.setCounterDownListener(timeCounterListener);
            textCounter.setTimeInMilisecond(timeLeft * 1000, false);
            // The prize text is set before startCountingDown, and onTick then rewrites the text on
            // each tick.
            textCounter.setText(Utilities.getString(R.string.watch_videos_text2_available2, String.valueOf(prise)));
            textCounter.startCountingDown();
            textCounter.setVisibility(View.VISIBLE);

        } else {
            this.isAvailable = true;
            text1.setText(Utilities.getString(R.string.watch_videos_text1_available));
            videoDescrText.setText(Utilities.getString(R.string.watch_videos_text2_available, String.valueOf(prise)));
            text2.setVisibility(View.INVISIBLE);
            float textSizeScaleInPixelsRatio = this.getResources().getConfiguration().fontScale;
            // setTextSize uses sp, and dividing by fontScale cancels the user's font scaling. At a
            // fontScale of 1.25 this gives 12.8sp, which renders the same as 16sp at scale 1.
            text2.setTextSize(16f / textSizeScaleInPixelsRatio);
            // In the available state the countdown is paused rather than cancelled, and the text
            // shows the stored ADS_COUNTER instead.
            textCounter.pause();
            textCounter.setText(Utilities.getString(R.string.watch_videos_text2_available2, AppPreferences.getInt(PrefsKeys.ADS_COUNTER)));
            textCounter.setVisibility(View.VISIBLE);
        }
    }
}
