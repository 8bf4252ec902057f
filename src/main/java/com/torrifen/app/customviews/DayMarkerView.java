/*
 * One day's marker in a daily reward strip, configured entirely in its constructor from the day
 * number, today's number and the reward amount. The label shows the day text plus the number, the
 * today text for the current day, or "+" on the last day. Days after today show the amount (or
 * "+") in place of the inner icon. AppController.isLandlord() picks between two styles. One picks
 * left, middle or right box images by position and active state; the other uses collected or
 * unfilled backgrounds and animates today's marker.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;

public class DayMarkerView extends BaseView {

    @InjectView(R.id.image)
    ImageView image;

    @InjectView(R.id.imageInside)
    ImageView imageInside;

    @InjectView(R.id.text)
    TextView text;

    /**
     * Last day of the strip; it gets "+" and, in the landlord style, the right-edge box image.
     */
    private final int MAX_DAYS = 5;

    @InjectView(R.id.textInside)
    TextView textInside;

    public DayMarkerView(Context context) {
        this(context, null);
    }

    public DayMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The views used below must already be bound when the delegated constructor returns.
     */
    public DayMarkerView(Context context, int day, int today, int amount) {
        this(context, null, 0);
        Log.d("DayMarkerView", "DayMarkerView");


        // Day 3 with today 2 gives the day text followed by " 3"; day 5 then overwrites that with
        // "+"; day 2 with today 2 gets the today text.
        if (day != today) {
            text.setText(this.getString(R.string.daily_reward_day) + " " + day);

            if (day == MAX_DAYS) {
                text.setText("+");
            }
        } else text.setText(this.getString(R.string.daily_reward_today));

        // Future days only: the inner text shows the amount, the inner icon is hidden, and the
        // landlord style greys the label.
        if (day > today) {
            if (AppController.isLandlord()) {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
            }
            if (day != MAX_DAYS) {
                textInside.setText(String.valueOf(amount));
            } else {
                textInside.setText("+");
            }
            imageInside.setVisibility(View.GONE);
        }

        // Landlord style: with today 3, day 1 uses box_act_left and day 4 uses box_non_act_mid;
        // day 5 with today 5 uses box_act_right.
        if (AppController.isLandlord()) {
            if (day == 1) {
                image.setImageResource(day <= today ? R.drawable.box_act_left : R.drawable.box_non_act_left);
            } else if (day == MAX_DAYS) {
                image.setImageResource(day <= today ? R.drawable.box_act_right : R.drawable.box_non_act_right);
            } else {
                image.setImageResource(day <= today ? R.drawable.box_act_mid : R.drawable.box_non_act_mid);
            }

            imageInside.setImageResource(day <= today ? R.drawable.ic_act_reward : R.drawable.ic_reward);

        } else {
            // Other style: earlier days show the collected image and the rest the unfilled one,
            // until today's branch below replaces it.
            image.setImageResource(day < today ? R.drawable.daily_reward_collected : R.drawable.daily_back_notfilled);

            // Today's marker shows its amount, switches to the active background and zooms;
            // setFillAfter keeps the animation's end state.
            if (day == today) {
                textInside.setText(String.valueOf(amount));
                imageInside.setVisibility(View.GONE);
                image.setImageResource(R.drawable.daily_reward_active);
                FrameLayout wholeMarker = (FrameLayout) findViewById(R.id.whole_marker);
                Animation daily_anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_daily);
                daily_anim.setFillAfter(true);
                wholeMarker.startAnimation(daily_anim);
            } else {
                imageInside.setImageResource(day <= today ? R.drawable.ic_act_reward : R.drawable.ic_reward);
            }

        }
    }


    public DayMarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int contentId() {
        Log.d("DayMarkerView", "content id");
        return R.layout.view_day_marker;
    }

    @Override
    public BasePresenter onPresenterCreate() {
        // No presenter is created for this view.
        return null;
    }
}
