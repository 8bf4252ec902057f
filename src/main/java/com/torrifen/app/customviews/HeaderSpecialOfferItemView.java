/*
 * Header row of the special offers list. It reads the current offer from stored preferences, not
 * from the data passed in. While an offer is active it shows the bonus percentage and starts a
 * countdown once. wasStartedTime stops each rebind from restarting the countdown. Detaching pauses
 * the timer and clears the flag, so the next setData restarts it from the offer's current
 * remaining time.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.SpecialOffer;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class HeaderSpecialOfferItemView extends BaseItemView {

    @InjectView(R.id.offer_percentage_value)
    TextView offerPercentageTextView;

    @InjectView(R.id.special_offers_label)
    TextView labelView;

    @InjectView(R.id.timer_text_view)
    TimerTextView timerTextView;

    private boolean wasStartedTime;

    public HeaderSpecialOfferItemView(Context context) {
        super(context);
    }

    @Override
    public void afterInflate() {
        // Strips the literal "{1}" placeholder so the label reads without a value.
        labelView.setText(getString(R.string.banker_offer_active_for_x).replaceAll("\\{1\\}", ""));
    }

    @Override
    public int contentView() {
        return R.layout.item_view_header_special_offer;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timerTextView.pause();
        wasStartedTime = false;
    }

    @Override
    public void setData(int position, Object object) {
        // The position and object arguments are ignored; the offer always comes from preferences.
        SpecialOffer offer = AppPreferences.getSerializable(PrefsKeys.SPECIAL_OFFER_EXPIRY, SpecialOffer.class);
        if (offer.hasOffer()) {
            offerPercentageTextView.setText(getString(R.string.banker_x_more_coins, offer.getAmountModifier()));
            // Only the first setData after attach or detach resets and starts the countdown.
            if (!wasStartedTime) {
                long timeRemaining = offer.getTimeRemaining();
                timerTextView.setTimeInMilisecond(timeRemaining, false);
                timerTextView.startCountingDown();
                wasStartedTime = true;
            }
        }

    }
}
