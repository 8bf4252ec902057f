/*
 * Overlay for a property under construction: it shows the remaining time and the coin cost of
 * finishing at once. The user can pay through the presenter or open a video ad to shorten the
 * wait. setData loads the venue id, remaining time, coin price and decrease interval, then
 * setTimeElapsed refreshes the timer and cost, or hides the overlay once time is up. Each ad
 * attempt is stored in a preference set as the venue id plus a numeric suffix, and checkADs counts
 * them to grey out the shorten button. The action container is visible only when
 * setUnderConstruction marks the property as the user's own.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.VideoLoadActivity;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.ConstructionOverlayPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ConstructionOverlay extends BaseView {

    @InjectView(R.id.timer_text_view)
    TextView timerView;

    @InjectView(R.id.finish_cost)
    TextView finishCost;

    @InjectView(R.id.shorten_text)
    TextView shortenText;

    @InjectView(R.id.container)
    View container;

    @InjectView(R.id.button_shorten)
    LinearLayout buttonShorten;

    /**
     * Flat coin price; when it is zero, or the interval is not positive, setFinishCost shows this
     * value unchanged.
     */
    private long instantConstructionCoins;

    /**
     * Seconds of remaining time that one coin covers, since setFinishCost divides whole seconds by
     * it.
     */
    private long decreaseInterval;

    /**
     * Milliseconds already elapsed, subtracted from the remaining time.
     */
    private long timeElapsed;

    private boolean isUnderConstruction;

    private boolean isSelf;

    /**
     * Milliseconds, converted from seconds in setData; while still zero, any non-negative elapsed
     * time makes setTimeElapsed hide the overlay.
     */
    private long underConstructionRemainingTime = 0;

    private String venueId;

    public ConstructionOverlay(Context context) {
        this(context, null);
    }

    public ConstructionOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstructionOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void addCounterToAd(String venueId) {
        try {
            // A random suffix keeps every entry for the same venue distinct in the set
            venueId = venueId.concat(String.valueOf(new Random().nextInt(999) + 1));
            // If getSet returns null, add throws NullPointerException, which the catch swallows,
            // so the click records nothing; nextInt(999)+1 yields 1 to 999, the exact suffix form
            // checkADs accepts.
            Set<String> adHashSet = AppPreferences.getSet(PrefsKeys.AD_HASHSET);
            adHashSet.add(venueId);
            AppPreferences.putSet(PrefsKeys.AD_HASHSET, adHashSet);
        } catch (NullPointerException e) {
        }
    }

    private void setFinishCost() {
        // Whole seconds left, e.g. 125,000 ms remaining minus 5,000 ms elapsed gives 120; abs
        // turns an overrun into a positive count.
        long timeLeft = (underConstructionRemainingTime - timeElapsed) / 1000;
        timeLeft = Math.abs(timeLeft);

        if (instantConstructionCoins != 0 && decreaseInterval > 0) {
            // One coin for every started decrease interval of the remaining seconds
            long periodInSeconds = decreaseInterval;
            long timeLeftDividedBy = timeLeft / periodInSeconds;
            long cost = timeLeftDividedBy;
            // A partial period costs a full coin: with an interval of 50, 120 s is 2 periods plus
            // 20 s, so the cost is 3.
            if (timeLeft % periodInSeconds > 0) {
                cost++;
            }
            finishCost.setText(String.valueOf(cost));
        } else {
            finishCost.setText(String.valueOf(instantConstructionCoins));
        }
    }

    @Override
    public void afterViews() {
        shortenText.setText(Utilities.getString(R.string.x_percent_time));
        checkADs();
    }

    protected ConstructionOverlayPresenter createPresenter() {
        return new ConstructionOverlayPresenter(this);
    }

    /**
     * Counts stored attempts whose entry is this venue's id plus its numeric suffix; three or more disable and grey
     * the shorten button. This runs before setData, when venueId is still null, and then nothing
     * matches.
     */
    public void checkADs() {
        try {
            Set<String> adHashSet = AppPreferences.getSet(PrefsKeys.AD_HASHSET);
            List<String> venueAdTried = new ArrayList<>();
            if (adHashSet != null) {
                for (String attempt : adHashSet) {
                    // The list holds only copies of venueId; its size is the number of matching
                    // entries.
                    if (venueId != null && attempt.startsWith(venueId)
                            && attempt.substring(venueId.length()).matches("[1-9]\\d{0,2}")) {
                        venueAdTried.add(venueId);
                    }
                }
                // Three entries such as id+4, id+17 and id+903 disable the button; nothing in this
                // class makes it clickable again.
                if (venueAdTried.size() >= 3) {
                    buttonShorten.setClickable(false);
                    buttonShorten.setBackgroundColor(getResources().getColor(R.color.app_gray));
                }
            }
        } catch (ClassCastException e) {
            Toast.makeText(getContext(), getString(R.string.alert_message_error_unexpected), Toast.LENGTH_SHORT)
                    .show();
            buttonShorten.setClickable(false);
            buttonShorten.setBackgroundColor(getResources().getColor(R.color.app_gray));
        }
    }

    /**
     * Separate check against adsManager's remaining paperwork video count; zero greys and disables
     * the button in the same way as checkADs.
     */
    public void checkAds() {
        if (adsManager.getPaperworkVideoAdsLeft() == 0) {
            buttonShorten.setBackgroundColor(getResources().getColor(R.color.app_gray));
            buttonShorten.setClickable(false);
        }
    }

    @Override
    public int contentId() {
        return R.layout.construction_overlay_view;
    }

    /**
     * Passes the current venueId, which is still null if setData has not run.
     */
    @OnClick(R.id.finish_now_button)
    void finishNow() {
        ((ConstructionOverlayPresenter) presenter).completePaperwork(venueId);
    }

    public void hideOverlay() {
        isUnderConstruction = false;
        setVisibility(View.GONE);
    }

    public boolean isUnderConstruction() {
        return isUnderConstruction;
    }

    @Override
    public BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Remaining time arrives in seconds, e.g. 3600 becomes 3,600,000 ms; setTimeElapsed must come
     * after these assignments because it reads them, and checkADs needs venueId set.
     */
    public void setData(PropertyItem propertyItem, long timeElapsed) {
        venueId = propertyItem.getVenue().getId();
        underConstructionRemainingTime = propertyItem.getDetails().getUnderConstructionRemainingTime() * 1000L;
        instantConstructionCoins = propertyItem.getDetails().getInstantConstructionCoins();
        decreaseInterval = propertyItem.getDetails().getDecreaseInterval();
        setTimeElapsed(timeElapsed);
        checkADs();
    }

    /**
     * With 3,600,000 ms remaining and 600,000 elapsed, the timer shows 3,000,000 ms and the cost
     * is refreshed; at zero or below, the overlay hides instead.
     */
    public void setTimeElapsed(long millis) {
        this.timeElapsed = millis;
        long timeLeft = underConstructionRemainingTime - millis;
        if (timeLeft > 0) {
            timerView.setText(Utilities.millisecondsToString(timeLeft));
            setFinishCost();
        } else {
            hideOverlay();
        }
    }

    public void setUnderConstruction(boolean isUnderConstruction, boolean isSelf) {
        this.isUnderConstruction = isUnderConstruction;
        this.isSelf = isSelf;
        // Only the action container depends on ownership; the timer stays visible either way.
        container.setVisibility(isSelf ? VISIBLE : GONE);
    }

    @OnClick(R.id.button_shorten)
    void shortenPaperwork() {
        // When no set is stored yet, an empty set is stored first so that addCounterToAd can
        // record this click. A null venueId in this branch does nothing at all.
        if (AppPreferences.getSet(PrefsKeys.AD_HASHSET) == null) {
            HashSet<String> adHashSet = new HashSet<>();
            if (venueId != null) {
                AppPreferences.putSet(PrefsKeys.AD_HASHSET, adHashSet);
                addCounterToAd(venueId);
                // Opens the video screen for this venue tagged "paperwork" after the attempt is
                // recorded.
                getContext().startActivity(VideoLoadActivity.getIntent(getContext(), venueId, "paperwork"));
            }
        } else {
            addCounterToAd(venueId);
            getContext().startActivity(VideoLoadActivity.getIntent(getContext(), venueId, "paperwork"));
        }
    }
}
