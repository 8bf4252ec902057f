/*
 * Shows the daily reward screen: the player's day in the streak, the reward for it and a row of
 * day markers. `init` stores the DailyReward and, depending on AppController flags, either fills
 * the views at once or prepares a zoom-in animation. That animation fills the views and reveals
 * the content only after the player taps the image. `fillViewWithData` derives everything from the
 * reward's day and its rewards list, and the close button finishes the hosting Activity.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.DailyReward;
import com.torrifen.app.backend.models.helpermodels.Rewards;
import com.torrifen.app.customviews.DayMarkerView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

import java.util.List;

public class DailyRewardView extends BaseView implements Animation.AnimationListener {

    @InjectView(R.id.text)
    TextView nextText;

    @InjectView(R.id.day)
    TextView dayText;

    @InjectView(R.id.image)
    ImageView image;

    @InjectView(R.id.coin)
    ImageView coin;

    @InjectView(R.id.reward)
    TextView rewardText;

    @InjectView(R.id.container)
    LinearLayout container;

    @InjectView(R.id.daily_background_image)
    ImageView dailyBackgroundImage;

    Animation zoomInAnimation;

    /**
     * Length of the streak shown: days above it are clamped to it, and the marker row always ends
     * at this day.
     */
    private final int MAX_DAYS = 5;

    private DailyReward dailyReward;
    /**
     * Set on the first tap so the zoom-in animation starts once and the data is filled only once
     * through it.
     */
    private boolean tapped = false;

    public DailyRewardView(Context context) {
        this(context, null);
    }

    public DailyRewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int contentId() {
        return R.layout.view_daily_reward;
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return null;
    }

    public void init(DailyReward reward) {
        if(reward != null) {
            this.dailyReward = reward;

            if(AppController.isLandlord()) {
                fillViewWithData();
            }

            if(AppController.isTrumpet()) {
                zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
                // Fill-after keeps the background at its zoomed end state instead of snapping back
                // when the animation finishes.
                zoomInAnimation.setFillAfter(true);
                zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) { }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The animation can end after this view has been detached; returning then
                        // avoids filling and showing views that are no longer on screen.
                        if (isDetached())
                            return;
                        fillViewWithData();

                        ((FrameLayout) findViewById(R.id.daily_container)).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) { }
                });
            }
        }
    }

    /**
     * Assumes the view's context is an Activity; the cast fails otherwise.
     */
    @OnClick(R.id.button)
    public void click() {
        ((Activity) getContext()).finish();
    }

    @OnClick(R.id.daily_image_container)
    public void clickedImage() {
        // `init` creates `zoomInAnimation` under the same `isTrumpet` check. The tap hint is
        // hidden as soon as the animation starts.
        if(AppController.isTrumpet() && !tapped) {
            tapped = true;
            dailyBackgroundImage.startAnimation(zoomInAnimation);

            ((LinearLayout) findViewById(R.id.daily_tap_info)).setVisibility(View.GONE);
        }
    }

    private void fillViewWithData() {
        List<Rewards> rewards = dailyReward.getRewards();
        int currentDay = dailyReward.getDay();
        // Clamped so a streak longer than `MAX_DAYS` shows the last image and marker; for example,
        // day 8 is treated as day 5.
        if (currentDay > MAX_DAYS) {
            currentDay = MAX_DAYS;
        }
        image.setImageResource(dayToImageId(currentDay));
        dayText.setText(getString(R.string.daily_reward_daily));

        if (AppController.isTrumpet()) {
            // Shows the next day's amount. Because rewards is zero-indexed, index `currentDay` is
            // the day after. On the last day there is no next entry, so index 4, which is day 5's
            // own amount, is used. Day 2 reads `rewards.get(2)`, and day 5 reads `rewards.get(4)`.
            rewardText.setText(getString(R.string.to_get) + rewards.get(currentDay == MAX_DAYS ? currentDay -1 : currentDay).getAmount());
        } else {
            rewardText.setText(String.valueOf(dailyReward.getAmount()));
        }

        coin.setVisibility(dailyReward.getType().equals("coins") ? View.VISIBLE : View.GONE);
        nextText.setText(Utilities.getString(R.string.daily_reward_message_come_back_tomorrow));


        DayMarkerView marker;
        // Markers are added in order: past days, then the current day, then future days up to
        // `MAX_DAYS`, giving five markers for any day from 1 to 5. Day i takes `rewards.get(i -
        // 1)`, so rewards needs at least `MAX_DAYS` entries.
        for (int i = 1; i < currentDay; i++) {
            marker = new DayMarkerView(getContext(), i, currentDay, rewards.get(i - 1).getAmount());
            container.addView(marker);
        }

        marker = new DayMarkerView(getContext(), currentDay, currentDay, rewards.get(currentDay - 1).getAmount());
        container.addView(marker);

        for (int i = currentDay + 1; i <= MAX_DAYS; i++) {

            if (i > MAX_DAYS) {
                marker = new DayMarkerView(getContext(), i, currentDay, rewards.get(MAX_DAYS - 1).getAmount());
            } else {
                marker = new DayMarkerView(getContext(), i, currentDay, rewards.get(i - 1).getAmount());
            }
            container.addView(marker);
        }
    }

    private int dayToImageId(int day) {
        switch(day) {
            case 1:
                return R.drawable.reward_1;


            case 2:
                return R.drawable.reward_2;


            case 3:
                return R.drawable.reward_3;


            case 4:
                return R.drawable.reward_4;


            default: //captures 5 as well as bigger days
                return R.drawable.reward_5;

        }
    }

    //region Animation.AnimationListener implementation
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
    //endregion
}
