/*
 * Card that shows the price of a land tile in cash and in coins, and lets the player buy it with
 * either currency through BuyLandCardPresenter. setupView fills the card from a Tile and enables
 * each buy button from balances stored in AppPreferences, the player's level, distance and tax.
 * Either button then sends the same BuyLandBody to the presenter, tagged "cash" or "coins". A
 * seek-bar path converts slider ticks into a share amount and recomputes the displayed prices. A
 * tutorial overlay is driven by the stored tutorial status.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetsValuationModel;
import com.torrifen.app.backend.models.helpermodels.LandItem;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.backend.models.requests.BuyLandBody;
import com.torrifen.app.customviews.AssetBanner;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.BuyLandCardPresenter;

import java.text.DecimalFormat;

/**
 * Extends the raw BaseView, so presenter is typed as BasePresenter and has to be cast to
 * BuyLandCardPresenter before buying.
 */
public class BuyLandCardView extends BaseView implements SeekBar.OnSeekBarChangeListener {
    @InjectView(R.id.tooExpensive)
    TextView tooExpensive;

    private long purchasePrice;
    private long coinsPrice;

    @InjectView(R.id.asset_valuation_scroll)
    ScrollView scrollView;

    @InjectView(R.id.price_inc_tax)
    TextView priceIncTaxTextView;

    @InjectView(R.id.coins_properties)
    TextView coinsProperties;

    @InjectView(R.id.price_properties)
    TextView priceProperties;

    @InjectView(R.id.coins_label)
    TextView coinsLabel;

    @InjectView(R.id.descr_label)
    TextView descLabel;

    @InjectView(R.id.tax_label)
    TextView taxLabel;

    @InjectView(R.id.rent_label)
    TextView rentLabel;

    @InjectView(R.id.rent_value)
    TextView rentValue;

    @InjectView(R.id.coins_value)
    TextView coinsValue;

    @InjectView(R.id.coin_balance_label)
    TextView coinsBalanceLabel;

    @InjectView(R.id.coin_balance)
    TextView coinBalance;

    @InjectView(R.id.button_buy_for_cash)
    CardView buyLandForCash;

    @InjectView(R.id.asset_banner)
    AssetBanner bannerView;

    @InjectView(R.id.button_buy)
    CardView buyButton;
    @InjectView(R.id.cash_balance)
    TextView cashBalance;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;

    /**
     * setupData and updateStats share these fields. In accurate mode, slider ticks are read as
     * tenths; otherwise accurateModeMaxShares holds the fractional tenths of the maximum.
     */
    private boolean accurateMode;
    private boolean accurateModeMax;
    private int accurateModeMaxShares;

    private AssetItem assetItem;
    private AssetsValuationModel assetsValuationModel;

    private float partBought;

    private float progress;

    private boolean isItTooExpensive = false;

    private AssetItem tile;

    private long expectedDailyRent;
    private long expectedDailyProfit;

    private long dailyCharge;

    /**
     * Shared by both buy buttons. After either one fires, neither sends another request, and
     * nothing in this class resets the flag.
     */
    private boolean buttonClicked = false;

    public BuyLandCardView(Context context) {
        this(context, null);
    }

    public BuyLandCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyLandCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Writes the reason into the description label and hides both price texts. It does not change
     * the button colours, which setBuyButtonEnabled and setBuyForCashEnabled do.
     */
    private void disableButtons(String reason) {
        descLabel.setText(reason);
        buyLandForCash.setEnabled(false);
        buyButton.setEnabled(false);
        priceIncTaxTextView.setVisibility(GONE);
        priceProperties.setVisibility(GONE);
    }

    private String makeTaxString(Tile tile){
        // The "##.##" pattern drops trailing zeros, so a coin tax of 1.0 formats as "1" and reads
        // as NO TAX, while 1.5 becomes "1.5 TAX".
        DecimalFormat myFormatter = new DecimalFormat("##.##");
        String output = myFormatter.format(tile.getTax_coins());
        if(output.contentEquals("1")){
            return "NO TAX";
        }else{
            return output +" TAX";
        }
    }

    /**
     * The cash and coins setters build identical listeners; the method string passed to buyLand is
     * what tells the purchase types apart.
     */
    private void setOnClickForCash(CardView button, final BuyLandBody body, final String method){
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!buttonClicked) {
                    buttonClicked = true;
                    ((BuyLandCardPresenter) presenter).buyLand(body, method);
                }
            }
        });
    }

    private void setOnClickForCoins(CardView button, final BuyLandBody body, final String method){
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!buttonClicked) {
                    buttonClicked = true;
                    ((BuyLandCardPresenter) presenter).buyLand(body, method);
                }
            }
        });
    }

    private long setTax(Tile tile){
        // Cash price including tax is the price multiplied by the tax factor, truncated toward
        // zero by the long cast.
        double cashUnitsPrice = tile.getPrice()*(tile.getTax());
        return (long) cashUnitsPrice;
    }

    private float setTaxPercent(Tile tile){
        // The tax surcharge as a percentage of the base price. For example, a price of 1000 with a
        // tax factor of 2 gives (2000 - 1000) / 1000 * 100 = 100.
        float cashUnitsPrice = (float) ((tile.getPrice()*(tile.getTax()) - tile.getPrice() )/ tile.getPrice())*100;
        return cashUnitsPrice;
    }

    private void setTutorialView(boolean isItTooExpensive){
        this.isItTooExpensive = isItTooExpensive;
        // The overlay appears while the stored status is at most 3. The normal path writes 3, so
        // the overlay keeps appearing on later cards.
        if(AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS)<=3){
            tutorialView.setVisibility(VISIBLE);
            if(isItTooExpensive){
                tutorialView.setTutorialText(getString(R.string.tutorial_too_expensive));
            }else{
                tutorialView.setTutorialText(getString(R.string.tutorial_card_evaluate_venue));
                AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 3);
            }
        }
    }

    private boolean setupData(AssetItem assetItem, AssetsValuationModel assetsValuationModel) {
        // Buying power is the larger of the stored cash limit and the cash balance.
        long cash = Math.max(AppPreferences.getLong(PrefsKeys.CASH_LIMIT),
                AppPreferences.getLong(PrefsKeys.CASH_BALANCE));
        float max = computation.max(assetItem, assetsValuationModel, cash);

        // Below 10, slider ticks are treated as tenths of a share in updateStats.
        accurateMode = max < 10;

        accurateModeMax = false;
        accurateModeMaxShares = 0;

        if (!accurateMode) {
            // Keeps the first decimal of max. For example, max 12.5 gives (int) (125 % 10) = 5
            // tenths.
            int value = (int) ((max * 10) % 10);
            accurateModeMaxShares = value;
        }

        boolean enableBuying = max > 0;
        setBuyButtonEnabled(enableBuying);

        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));

        if (enableBuying) {
            tooExpensive.setVisibility(View.GONE);
        } else {
            tooExpensive.setVisibility(View.VISIBLE);
            // When nothing is affordable, the prices are shown for one tick: 0.1 of a share in
            // accurate mode, or one whole share otherwise.
            final float mul = accurateMode ? 0.1f : 1f;
            priceProperties.setText(Utilities.getCurrencyString(computation.money(purchasePrice, mul)));
            coinsProperties.setText(Utilities.getStringNumber(computation.money(coinsPrice, mul)));
        }
        return enableBuying;
    }

    /**
     * Called for every slider change, with the raw tick count as input.
     */
    private void updateStats(int ticks) {
        progress = ticks;

        // Remaining tenths not owned by others or by the player, out of 1000. For example, 300
        // owned by others and 100 by the player give (1000 - 300 - 100) / 10 = 60.
        float maxValue = (1000L - assetItem.getOwned().getOthers() - assetItem.getOwned().getSelf())/10f;
        accurateModeMax = false;

        // Past the remaining maximum, the tick is pulled back to the fractional limit. For
        // example, 61 ticks with 5 tenths give 61 + 0.5 - 1 = 60.5.
        if (accurateModeMaxShares > 0 && progress > maxValue) {
            progress += (float) accurateModeMaxShares * 0.1f - 1;
            accurateModeMax = true;
        }

        if (accurateMode) {
            // In accurate mode, 61 ticks become 6.1 shares. setupData sets accurateModeMaxShares
            // only when accurate mode is off, so this step and the clamp above never both apply.
            progress /= 10;
        }

        priceProperties.setText(Utilities.getCurrencyString(computation.money(purchasePrice, progress)));
        coinsProperties.setText(Utilities.getStringNumber(computation.money(coinsPrice, progress)));
        // Zero ticks disables buying, so an empty selection cannot be submitted.
        setBuyButtonEnabled(progress > 0);
    }

    /**
     * A disabled button is flattened and greyed as well as disabled, so its look matches its
     * state.
     */
    final void setBuyButtonEnabled(boolean enabled) {
        buyButton.setEnabled(enabled);
        if (enabled) {
            buyButton.setCardElevation(getResources().getDimension(R.dimen.cardview_elevation));
            buyButton.setCardBackgroundColor(getResources().getColor(R.color.button));
        } else {
            buyButton.setCardElevation(0);
            buyButton.setCardBackgroundColor(getResources().getColor(R.color.app_gray));
        }
    }

    @Override
    protected void afterViews() {
        // Runs from the BaseView constructor after ButterKnife binding, so the injected fields
        // here are already set.
        initProgressBar();

        cashBalance.setText(Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE)));
        scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        coinsLabel.setText(R.string.basic_value);
    }

    /**
     * Called from onPresenterCreate during the superclass constructor, before this class's field
     * initializers have run.
     */
    protected BuyLandCardPresenter createPresenter() {
        return new BuyLandCardPresenter(this);
    }

    final void setBuyForCashEnabled(boolean enabled) {
        buyLandForCash.setEnabled(enabled);
        if (enabled) {
            buyLandForCash.setCardElevation(getResources().getDimension(R.dimen.cardview_elevation));
            buyLandForCash.setCardBackgroundColor(getResources().getColor(R.color.button));
        } else {
            buyLandForCash.setCardElevation(0);
            buyLandForCash.setCardBackgroundColor(getResources().getColor(R.color.app_gray));
        }
    }

    public void bind(LandItem data, float partBought) {
        assetItem = assetItem;
        this.partBought = partBought;
        bannerView.setupBanner(assetItem);
    }

    @Override
    protected int contentId() {
        return R.layout.view_land_card_layout;
    }

    @OnClick(R.id.tutorialButton)
    public void onClick() {
        // When the card was flagged too expensive, dismissing the tutorial also finishes the
        // hosting Activity. The cast requires the context to be that Activity.
        tutorialView.setVisibility(GONE);
        if(isItTooExpensive){
            ((Activity)getContext()).finish();
        }
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Slider changes from code and from the user both recompute the prices, because fromUser
        // is ignored.
        updateStats(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setRentLabel(long rentFiveDays){
        rentValue.setText(Utilities.getCurrencyString(rentFiveDays));
    }

    /**
     * Base prices and tax labels are always filled. Buy buttons are wired only when the level and
     * distance checks pass, otherwise disableButtons shows the reason.
     */
    public void setupView(Tile tile, BuyLandBody buyLandBody, int taxLimit) {

        Long playerCoinBalance = AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE);
        Long cashBallance = AppPreferences.getLong(PrefsKeys.CASH_BALANCE);

        bannerView.setupBanner(tile);
        coinsProperties.setText(Utilities.getCurrencyString(tile.getPrice()));
        priceProperties.setText(Utilities.getCurrencyString(setTax(tile)));
        rentLabel.setText(R.string.est_7_days_profit);

        // Players below level 28 see the required-level message and get no click listeners.
        if(AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < 28){
            disableButtons(Utilities.getString(getContext().getResources().getString(R.string.title_required_level), 28L));
        }else if(tile.isMax_buy_range_meters_exceeded()){
            disableButtons(getContext().getResources().getString(R.string.land_too_far));
        }else{
            // Coin price including tax, truncated to int. The coin button needs a balance strictly
            // greater than this, so an exactly equal balance still disables it.
            int coinPrice = (int) (tile.getPrice_coins()*tile.getTax_coins());

            // setBuyForCashEnabled below applies the same tax limit test, so this block and that
            // call agree on the result.
            if(tile.getTax() > taxLimit) {
                buyLandForCash.setEnabled(false);
                buyLandForCash.setCardElevation(0);
                buyLandForCash.setCardBackgroundColor(getResources().getColor(R.color.app_gray));
            }

            setBuyButtonEnabled(playerCoinBalance > coinPrice);
            // Cash buying needs a cash balance strictly above the taxed price and a tax no higher
            // than the limit passed in.
            setBuyForCashEnabled(cashBallance > setTax(tile) && tile.getTax() <= taxLimit);

            setOnClickForCash(buyLandForCash, buyLandBody, "cash");
            setOnClickForCoins(buyButton, buyLandBody, "coins");

            // A surcharge of 500 percent or more, for example a tax factor of 6 giving exactly
            // 500, turns the text red and disables cash buying even if the balance allows it.
            if(setTaxPercent(tile) < 500){
                priceIncTaxTextView.setText(getString(R.string.card_value_with_tax, String.valueOf(Math.round(setTaxPercent(tile)))));
            }else{
                priceIncTaxTextView.setTextColor(getResources().getColor(R.color.red_light));
                priceIncTaxTextView.setText(R.string.tax_overload);
                setBuyForCashEnabled(false);
            }

        }

        // Repeats the coin price computation so the value is also shown when the purchase branch
        // above was skipped.
        coinsValue.setText(String.valueOf((int) (tile.getPrice_coins()*tile.getTax_coins())));
        coinsBalanceLabel.setText(R.string.coins);
        coinBalance.setText(String.valueOf(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE)));
        taxLabel.setText(makeTaxString(tile));
    }
}
