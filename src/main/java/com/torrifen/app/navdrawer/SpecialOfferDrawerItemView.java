/*
 * Shows the special-offer drawer row with a live countdown. On the first setData after the view is
 * attached, it reads the SpecialOffer stored under SPECIAL_OFFER_EXPIRY, starts the timer from the
 * time remaining, and records in SHOW_SPECIAL_OFFER whether any time is left. Later binds only
 * recolour the row by indicator state. On detach the timer is paused and the flag cleared, so the
 * next bind after reattachment reads the stored offer again.
 */
package com.torrifen.app.navdrawer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.SpecialOffer;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class SpecialOfferDrawerItemView extends BaseItemView<NavDrawerItem> {

    @InjectView(R.id.rate_text)
    TextView itemTitle;

    @InjectView(R.id.indicator)
    View indicatorView;

    @InjectView(R.id.background)
    View background;

    @InjectView(R.id.timer_text_view)
    TimerTextView timerTextView;

    /**
     * Guards the one-time read of the stored offer and start of the timer until the view is
     * detached.
     */
    private boolean isTimeSet;

    public SpecialOfferDrawerItemView(Context context) {
        super(context);
    }

    @Override
    public int contentView() {
        return R.layout.item_view_special_offer;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timerTextView.pause();
        isTimeSet=false;
    }

    public void setCounterDownListener(TimerTextView.CounterDownListener listener){
        timerTextView.setCounterDownListener(listener);
    }

    @Override
    public void setData(int position, NavDrawerItem item) {
        setTag(R.string.item_tag,item.getScreen());
        // Runs once per attachment, so the stored offer is read and the preference rewritten only
        // on the first bind.
        if (!isTimeSet) {
            SpecialOffer specialOffer = AppPreferences.getSerializable(PrefsKeys.SPECIAL_OFFER_EXPIRY, SpecialOffer.class);
            long remainingTime = specialOffer.getTimeRemaining();
            // The remaining time goes in directly, with false as the second argument.
            timerTextView.setTimeInMilisecond(remainingTime,false);
            // For example, 0 or a negative remaining time stores false and 5000 stores true.
            AppPreferences.putBoolean(PrefsKeys.SHOW_SPECIAL_OFFER, remainingTime > 0);
            timerTextView.startCountingDown();
            isTimeSet = true;
        }
        // Selected rows get the highlighted background and the extra text colours; other rows get
        // the plain background with white title and timer.
        if (item.isShowIndicator()) {
            indicatorView.setVisibility(VISIBLE);
            background.setBackgroundResource(R.color.special_offer_drawer_item_selected);

            itemTitle.setTextColor(getResources().getColor(R.color.text_drawer_extra));
            timerTextView.setTextColor(getResources().getColor(R.color.special_offer_text_drawer_extra));
        } else {
            indicatorView.setVisibility(INVISIBLE);
            background.setBackgroundResource(R.color.special_offer_drawer_item);
            itemTitle.setTextColor(getResources().getColor(R.color.text_white));
            timerTextView.setTextColor(getResources().getColor(R.color.text_white));
        }
    }
}
