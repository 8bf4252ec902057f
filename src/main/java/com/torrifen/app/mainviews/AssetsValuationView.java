/*
 * Shows the purchase panel for one venue, where a seek bar picks the share to buy and text views
 * show price, coins, daily rent, charge and profit for that share. bind stores the asset and asks
 * the presenter to load the valuation. calculateVariables caches the prices from a valuation
 * model, setupData sizes the seek bar and shows or hides the controls, and updateStats recomputes
 * every figure whenever the bar moves. A buy click forwards a share count to the presenter. While
 * TUTORIAL_STATUS is at most 3, setTutorialView disables clickableViews behind a tutorial overlay
 * until the tutorial button or an EnableLayout event enables them again.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.backend.models.helpermodels.AssetsValuationModel;
import com.torrifen.app.customviews.AssetBanner;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EnableLayout;
import com.torrifen.app.mainviews.presenters.AssetsValuationPresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.misc.FirebaseTracker;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AssetsValuationView extends BaseView implements SeekBar.OnSeekBarChangeListener {

    @InjectView(R.id.purchase_percent)
    TextView purchasePercentTextView;
    @InjectView(R.id.daily_rent)
    TextView dailyRentTextView;
    @InjectView(R.id.price_properties)
    TextView priceProperties;
    @InjectView(R.id.coins_properties)
    TextView coinsProperties;
    @InjectView(R.id.coins_label)
    TextView coinsLabel;
    @InjectView(R.id.price_inc_tax)
    TextView priceIncTaxTextView;
    @InjectView(R.id.daily_charge)
    TextView dailyChargeTextView;
    @InjectView(R.id.estimation_daily_profit)
    TextView expectedDailyProfitTextView;
    @InjectView(R.id.seek_bar)
    SeekBar seekBar;
    @InjectView(R.id.container_bottom)
    ViewGroup containerBottom;
    @InjectView(R.id.asset_banner)
    AssetBanner bannerView;
    @InjectView(R.id.turorial)
    TutorialView tutorialView;
    @InjectView(R.id.button_buy)
    CardView buyButton;
    @InjectView(R.id.cash_balance)
    TextView cashBalance;
    @InjectView(R.id.coin_balance)
    TextView coinBalance;
    @InjectView(R.id.asset_valuation_scroll)
    ScrollView scrollView;
    @InjectView(R.id.textView)
    TextView label;
    @InjectView(R.id.tooExpensive)
    TextView tooExpensive;
    @InjectView(R.id.seek_plus)
    Button increaseButton;
    @InjectView(R.id.seek_minus)
    Button decreaseButton;
    private AssetsValuationModel assetsValuationModel;
    /**
     * Set by setTutorialView and read by onClick() to decide whether dismissing the tutorial also
     * finishes the activity.
     */
    private boolean isItTooExpensive = false;
    /**
     * Disabled as a group while a tutorial overlay shows and enabled again on dismissal or on an
     * EnableLayout event.
     */
    @InjectViews({R.id.seek_minus, R.id.seek_plus, R.id.asset_valuation_scroll, R.id.button_buy, R.id.asset_banner,
            R.id.seek_bar})
    List<View> clickableViews;

    /**
     * Percent of the venue after updateStats; in accurate mode the bar value is divided by 10, so
     * bar 125 gives 12.5.
     */
    private float progress;
    private long purchasePrice;
    private long coinsPrice;
    private long expectedDailyRent;
    private long expectedDailyProfit;
    private long dailyCharge;
    private AssetItem assetItem;
    /**
     * Not used in any calculation here; it is only passed on to Routing when the timer screen
     * starts.
     */
    private float partBought;
    private boolean accurateModeMax;
    private boolean accurateMode;
    /**
     * Fractional tenth left over above the last whole percent, used to extend the bar by one extra
     * step.
     */
    private int accurateModeMaxShares;

    public AssetsValuationView(Context context) {
        this(context, null);
    }

    public AssetsValuationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetsValuationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns whether any share is affordable; the cap comes from computation.max checked against
     * the larger of the cash limit and the cash balance.
     */
    private boolean setupData(AssetItem asset, AssetsValuationModel assetsValuationModel) {
        containerBottom.setBackgroundColor(Color.parseColor(asset.getVenue().getCategory().getColour()));
        long maxCashValue = Math.max(
                AppPreferences.getLong(PrefsKeys.CASH_LIMIT),AppPreferences.getLong(PrefsKeys.CASH_BALANCE));
        float maxValue = computation.max(asset, assetsValuationModel, maxCashValue);
        accurateMode = true;
        accurateModeMax = false;
        accurateModeMaxShares = 0;
        if (accurateMode) {
            // One bar step is a tenth of a percent, so maxValue 12.5 gives a bar maximum of 125.
            seekBar.setMax((int)(maxValue * 10));
        } else {
            accurateModeMaxShares = (int) (maxValue * 10 % 10);
            if (accurateModeMaxShares > 0) {
                seekBar.setMax((int)(maxValue + 1));
            } else {
                seekBar.setMax((int)maxValue);
            }
        }
        // Starts at the largest affordable share; this fires onProgressChanged once the listener
        // from afterViews is set and the value changes.
        seekBar.setProgress(seekBar.getMax());
        boolean canBuy = maxValue > 0;
        setBuyButtonState(canBuy);
        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));
        if (canBuy) {
            tooExpensive.setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            purchasePercentTextView.setVisibility(View.VISIBLE);
            increaseButton.setVisibility(View.VISIBLE);
            decreaseButton.setVisibility(View.VISIBLE);
        } else {
            tooExpensive.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            purchasePercentTextView.setVisibility(View.GONE);
            increaseButton.setVisibility(View.GONE);
            decreaseButton.setVisibility(View.GONE);
            // With the bar hidden, the figures are filled using computation.money with factor 1f
            // instead of through updateStats.
            expectedDailyProfitTextView.setText(Utilities.getCurrencyString(computation.money(expectedDailyProfit, 1f)));
            dailyChargeTextView.setText(Utilities.getCurrencyString(computation.money(dailyCharge, 1f)));
            dailyRentTextView.setText(Utilities.getCurrencyString(computation.money(expectedDailyRent, 1f)));
            priceProperties.setText(Utilities.getCurrencyString(computation.money(purchasePrice, 1f)));
            coinsProperties.setText(Utilities.getStringNumber(computation.money(coinsPrice, 1f)));
        }
        return canBuy;
    }

    private void updateStats(int progressParam) {
        progress = progressParam;
        // Free share in percent out of 1000 units: with others 400 and self 100, leftPercent is
        // 500 / 10 = 50.
        float leftPercent = (1000 - assetItem.getOwned().getOthers() - assetItem.getOwned().getSelf()) / 10f;
        accurateModeMax = false;
        // The bar's extra final step becomes the partial remainder: with accurateModeMaxShares 3
        // and progress 51, progress becomes 51 + 0.3 - 1 = 50.3, and the flag tells the buy click
        // to send that share.
        if (accurateModeMaxShares > 0 && progress > leftPercent) {
            progress = progress + accurateModeMaxShares * 0.1f - 1;
            accurateModeMax = true;
        }
        // in accurate mode the seek bar counts tenths of a percent
        if (accurateMode) {
            progress = progress / 10;
        }
        purchasePercentTextView.setText(Utilities.getPercentNumberWithSign(progress));
        // Daily values scale with the percent and are truncated: dailyCharge 2000 at 12.5 percent
        // gives 250.
        long chargeVal = (long) (dailyCharge * progress / 100f);
        long rentVal = (long) (expectedDailyRent * progress / 100f);
        dailyChargeTextView.setText(Utilities.getCurrencyString(chargeVal));
        dailyRentTextView.setText(Utilities.getCurrencyString(rentVal));
        // Profit is taken from the truncated rent and charge, so it matches the two figures shown
        // above it.
        expectedDailyProfitTextView.setText(Utilities.getCurrencyString(rentVal - chargeVal));
        priceProperties.setText(Utilities.getCurrencyString(computation.money(purchasePrice, progress)));
        coinsProperties.setText(Utilities.getStringNumber(computation.money(coinsPrice, progress)));

        // Buying needs both enough cash and enough coins for the chosen share, and this result
        // replaces the state setupData set.
        boolean canBuy = AppPreferences.getLong(PrefsKeys.CASH_BALANCE) >= computation.money(purchasePrice, progress)
                && AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE) >= computation.money(coinsPrice, progress);

        setBuyButtonState(canBuy);
    }

    /**
     * Besides the enabled flag, elevation and colour give a disabled button its flat grey look.
     */
    final void setBuyButtonState(boolean state) {
        buyButton.setEnabled(state);
        if (state) {
            buyButton.setCardElevation(getResources().getDimension(R.dimen.cardview_elevation));
            buyButton.setCardBackgroundColor(getResources().getColor(R.color.button));
        } else {
            buyButton.setCardElevation(0);
            buyButton.setCardBackgroundColor(getResources().getColor(R.color.app_gray));
        }
    }

    @Override
    protected int contentId() {
        return R.layout.view_assets_valuation_layout;
    }

    protected AssetsValuationPresenter createAssetsValuationPresenter() {
        return new AssetsValuationPresenter(this);
    }

    /**
     * The buy button starts disabled and the coin views stay hidden until calculateVariables finds
     * a coin price above zero.
     */
    @Override
    protected void afterViews() {
        initProgressBar();
        seekBar.setOnSeekBarChangeListener(this);
        setBuyButtonState(false);
        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));
        coinBalance.setText(String.valueOf(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE)));
        coinsProperties.setVisibility(GONE);
        coinsLabel.setVisibility(GONE);
        scrollView.setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    /**
     * Must run before valuation data arrives, because setupData reads this assetItem; without a
     * venue id nothing is loaded.
     */
    public void bind(AssetItem assetItem, float partBought, boolean isAgentMode) {
        this.assetItem = assetItem;
        this.partBought = partBought;
        bannerView.setupBanner(assetItem);
        assetItem.setAgentItem(isAgentMode);
        if (assetItem.getVenue().getId() != null)
            ((AssetsValuationPresenter)presenter).loadAssetsValuation(assetItem.getVenue().getId(), isAgentMode);
    }

    /**
     * A null model does not clear the cached prices; the figures are only recomputed from the
     * current bar position.
     */
    public void calculateVariables(final AssetsValuationModel data) {
        if (data != null) {
            assetsValuationModel = data;
            purchasePrice = computation.purchasePrice(data);
            coinsPrice = computation.purchaseCoins(data);
            if (coinsPrice > 0) {
                coinsProperties.setVisibility(VISIBLE);
                coinsLabel.setVisibility(VISIBLE);
            } else {
                coinsProperties.setVisibility(GONE);
                coinsLabel.setVisibility(GONE);
            }
            priceIncTaxTextView.setText(getString(R.string.card_price_with_tax,
                    Utilities.getPercentNumber(computation.tax(data))));
            expectedDailyRent = computation.dailyRent(data);
            dailyCharge = computation.dailyCost(data);
            expectedDailyProfit = computation.dailyProfit(data);
            // The tutorial and stats handling below runs only when some share is affordable.
            if (setupData(assetItem, assetsValuationModel)) {
                Log.d("updateStats", "% old " + seekBar.getMax() +" purchasePrice " + purchasePrice);
                Log.d("updateStats", " buy price " + (float)seekBar.getMax() / 1000d * purchasePrice );
                Log.d("updateStats", " getPercentNumber " + Utilities.getPercentNumber(computation.tax(data)));
                Log.d("updateStats", " progress " + progress);
                if (tooExpensive.getVisibility() == View.VISIBLE) {
                    setTutorialView(true, false);
                } else {
                    // during the tutorial the preselected purchase is capped
                    int maxPurchase = 15000;
                    // Example: progress 50 on a price of 100000 gives 50000, above the cap;
                    // maximumValuePercent is 0.15, and bar 500 over progress 50 is a ratio of 10,
                    // so the bar moves to 0.15 * 100 * 10 = 150, meaning 15.0 percent.
                    if (progress / 100d * purchasePrice > maxPurchase && AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) <= 3) {
                        float maximumValuePercent = (float)maxPurchase / (float)purchasePrice;
                        int maximumAllowedProgress = (int) (maximumValuePercent * 100 * ((float)seekBar.getProgress() / (float)progress));
                        seekBar.setProgress(maximumAllowedProgress);
                        setTutorialView(false, false);
                    } else {
                        setTutorialView(false, false);
                    }
                }
                // Recomputes from the bar's final position, which the cap above may have changed.
                updateStats(seekBar.getProgress());
            }
        } else {
            updateStats(seekBar.getProgress());
        }
        // Runs for both null and non-null data, so even a refresh reshows the tutorial while its
        // status is at most 3.
        if (tooExpensive.getVisibility() == View.VISIBLE) {
            setTutorialView(true, false);
        } else {
            setTutorialView(false, false);
        }
    }

    /**
     * Registration is tied to attachment, so onEvent receives EnableLayout only while the view is
     * on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected BasePresenter onPresenterCreate() {
        return createAssetsValuationPresenter();
    }

    /**
     * Runs for user drags and for programmatic setProgress calls alike, so every bar change
     * refreshes the figures and the buy state.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateStats(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Runs before onClick(View) on the same tap, and its activity cast assumes the context is an
     * Activity.
     */
    @OnClick(R.id.tutorialButton)
    public void onClick() {
        for(View v: clickableViews){
            v.setEnabled(true);
        }
        tutorialView.setVisibility(GONE);
        // The too-expensive tutorial offers no other path, so dismissing it closes the screen and
        // logs buy_property_impossible instead of buy_property.
        if(isItTooExpensive) {
            ((Activity) getContext()).finish();
            FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(),"tutorial_step", FirebaseTracker.Events.buy_property_impossible.toString().toLowerCase(), "action", "ok");
        }else {
            FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(),
                    "tutorial_step", FirebaseTracker.Events.buy_property.toString().toLowerCase(),
                    "action", "ok");
        }
    }

    @OnClick({R.id.button_buy, R.id.tutorialButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_buy:{
                // Uses the same computation.money amount as updateStats; short cash shows the
                // not-enough-cash tutorial instead of buying.
                if (AppPreferences.getLong(PrefsKeys.CASH_BALANCE) < computation.money(purchasePrice, progress)) {
                    setTutorialView(false, true);
                } else {
                    // Nothing is sent before a valuation model has arrived.
                    if (assetsValuationModel != null) {
                        if(!accurateModeMax) {
                            ((AssetsValuationPresenter) presenter).buyVenue(assetsValuationModel.getVenueId(), accurateMode ? seekBar.getProgress() : seekBar.getProgress() * 10, assetsValuationModel.getAgent());
                        } else {
                            // Sends the remainder step in tenths: bar 51 with
                            // accurateModeMaxShares 3 gives (51 + 0.3 - 1) * 10 = 503.
                            int shares = (int)((seekBar.getProgress() + accurateModeMaxShares * 0.1f - 1) * 10);
                            ((AssetsValuationPresenter) presenter).buyVenue(assetsValuationModel.getVenueId(), shares, assetsValuationModel.getAgent());
                        }
                    }
                }
                break;
            }
            case R.id.tutorialButton:{
                tutorialView.setVisibility(GONE);
                for(View v: clickableViews) {
                    v.setEnabled(true);
                }
                break;
            }
            default:{
                break;
            }
        }
    }

    /**
     * The flag is stored even when the tutorial is already past, but the overlay only appears
     * while TUTORIAL_STATUS is at most 3.
     */
    public void setTutorialView(boolean isItTooExpensive, boolean isNotEnoughCash) {
        this.isItTooExpensive = isItTooExpensive;
        if(AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) <= 3) {
            for (View v : clickableViews) {
                v.setEnabled(false);
            }
            tutorialView.setVisibility(VISIBLE);

            // Text priority is too expensive, then not enough cash, then the default evaluation
            // step, and only that default step writes status 3.
            if (isItTooExpensive) {
                tutorialView.setTutorialText(getString(R.string.tutorial_too_expensive));
            } else if(isNotEnoughCash){
                tutorialView.setTutorialText(getString(R.string.tutorial_not_enough_cash));
            }else {
                tutorialView.setTutorialText(getString(R.string.tutorial_card_evaluate_venue));
                AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 3);
            }
        }
    }

    /**
     * EventBus delivers EnableLayout to this method by its onEvent name, and a false value leaves
     * the views as they are.
     */
    public void onEvent(EnableLayout event) {
        if(event.getEnableLayout()){
            for(View v: clickableViews) {
                v.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.seek_plus)
    public void increasePercebtage() {
        // One step is a tenth of a percent in accurate mode, and SeekBar clamps the value to its
        // range, so the plus and minus buttons cannot leave it.
        seekBar.setProgress(seekBar.getProgress() + 1);
    }

    @OnClick(R.id.seek_minus)
    public void decreasePercebtage() {
        seekBar.setProgress(seekBar.getProgress() - 1);
    }

    /**
     * Passes the percent worked out in updateStats, not the raw bar value, and starts the timer
     * screen with request code 1 so its result comes back.
     */
    public void startActivityAssetTimer(AssetTimerModel assetTimerModel) {
        Activity activity = (Activity) getContext();
        Intent intent = Routing.startAssetsTimerActivity(assetItem, assetTimerModel, progress, partBought, activity);
        activity.startActivityForResult(intent, 1);
    }

}
