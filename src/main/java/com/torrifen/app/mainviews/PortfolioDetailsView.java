/*
 * Shows one property the player holds shares in. setData stores the item, initialises the banner
 * and fills each value label from the inherited computation helper and the item's asset and
 * valuation data. It also hides the boost-rent button when boosting isn't allowed, shows the
 * upgrades list when the asset has upgrade ids, and runs one step of the tutorial whose progress
 * is stored in preferences. Button clicks open other screens or post events on the default
 * EventBus, and the view is registered on that bus only while attached to a window. Every method
 * that reads item needs setData to have run first.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.customviews.BannerView;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EnableLayout;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.OnSellAssetActivityStart;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.PortfolioDetailsPresenter;
import com.torrifen.app.misc.FirebaseTracker;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PortfolioDetailsView extends BaseView {



    @InjectView(R.id.banner)
    BannerView        banner;
    @InjectView(R.id.cost_of_shares_percent)
    TextView          costOfSharesPercent;
    @InjectView(R.id.cost_of_shares_value)
    TextView          costOfSharesValue;

    @InjectView(R.id.estimated_daily_rent_value)
    TextView          estimatedDailyRentValue;
    @InjectView(R.id.total_earnings_value)
    TextView          totalEarningsValue;
    @InjectView(R.id.value_of_percent_shares)
    TextView          valueOfPercentShares;
    @InjectView(R.id.value_of_percent_shares_value)
    TextView          valueOfPercentSharesValue;
    @InjectView(R.id.daily_costs_value)
    TextView          dailyCostsValue;
    @InjectView(R.id.gain_loss_on_valuation_value)
    TextView          gainLossOnValuationValue;
    @InjectView(R.id.upgrades_view)
    FilteredUpgradesView upgradesView;
    @InjectView(R.id.upgrades_bought_label)
    TextView          upgradesBoughtLabel;
    @InjectView(R.id.boost_rent_button)
    View              boostRentButton;
    /**
     * All five views are disabled while the tutorial step is shown, and they are re-enabled by the
     * tutorial button or by an EnableLayout event.
     */
    @InjectViews({
            R.id.banner,
            R.id.upgrades_view,
            R.id.boost_rent_button,
            R.id.view_owners_button,
            R.id.sell_property_button
    })
    List<View>        clikcableViews;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;


    /**
     * Set by setData; it stays null until then.
     */
    private PropertyItem item;



    public PortfolioDetailsView(final Context context) {
        this(context, null);
    }

    public PortfolioDetailsView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binding runs right after the superclass constructor. Each listed id must already be among
     * this view's children at that moment, or binding fails.
     */
    public PortfolioDetailsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.inject(this);
    }

    private String createTutorialMessage(String estimatedRent, String dailyCosts) {
        return getString(R.string.tutorial_you_should_earn, estimatedRent, dailyCosts);
    }

    /**
     * Disables and hides the boost rent button if the player can't boost this property
     */
    private void disableBoostRentIfNotEnoughShares(PropertyItem item) {
        // This only disables and hides the button. Nothing in this class makes it visible again,
        // so once hidden it stays hidden for the life of this view.
        boolean canBoost = computation.canBoost(item);
        if (!canBoost) {
            boostRentButton.setEnabled(false);
            boostRentButton.setVisibility(GONE);
        }
    }

    /**
     * When the asset has no upgrade ids, this returns false and leaves visibility untouched.
     * Otherwise it asks the upgrades view to filter by those ids, shows the list and its label,
     * and returns the filter's result, which updateData passes upward.
     */
    private boolean fetchUpgradesIfNeeded() {
        if (item.getAsset().getUpgradeIds().isEmpty()) return false;

        boolean isUpgraded = upgradesView.getFilteredData(item.getAsset().getUpgradeIds());

        upgradesView.setVisibility(VISIBLE);
        upgradesBoughtLabel.setVisibility(VISIBLE);

        return isUpgraded;
    }

    private void fillViews() {
        // The same percent string fills both the cost label and the value label.
        String sharesString      = Utilities.getPercentNumber(computation.sharesPercent(item));
        String costOfShares      = getString(R.string.property_cost_of_x_shares, sharesString);
        String valueOfThisShares = getString(R.string.property_value_of_x_shares, sharesString);

        costOfSharesPercent.setText(costOfShares);
        valueOfPercentShares.setText(valueOfThisShares);

        String cosstOfShares = Utilities.getCurrencyString(computation.purchasePrice(item));
        costOfSharesValue.setText(cosstOfShares);

        // Multiplying before dividing keeps precision. Daily earnings of 250 with 40 shares give
        // 10000, shown as 10 after the division by 1000. Integer division truncates, so a product
        // of 999 shows as 0.
        long   estimatedDailyRent = computation.estimatedDailyEarnings(item) * item.getAsset().getShares();
        String lastDayRentValue   = Utilities.getCurrencyString(estimatedDailyRent / 1000L);

        // When the cash tank is full, the label shows that message in its own color and in smaller
        // text instead of the rent. The tutorial message built below still uses the computed rent
        // string.
        if (computation.cashTankFull()) {
            estimatedDailyRentValue.setText(R.string.banker_cash_tank_full);
            estimatedDailyRentValue.setTextColor(getResources().getColor(R.color.cash_tank_full));
            estimatedDailyRentValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_tiny));
        } else {
            estimatedDailyRentValue.setText(lastDayRentValue);
            estimatedDailyRentValue.setTextColor(getResources().getColor(R.color.text_black));
        }

        String totalRent = Utilities.getCurrencyString(computation.totalEarnings(item));
        totalEarningsValue.setText(totalRent);

        String valuesOfPlayerShares = Utilities.getCurrencyString(computation.valuesOfPlayerShares(item));
        valueOfPercentSharesValue.setText(valuesOfPlayerShares);

        // This uses the same scaling as the rent: costs of 500 with 30 shares give 15000 / 1000 =
        // 15.
        String dailyCosts = Utilities.getCurrencyString(item.getDetails().getValuation().getCosts()
                * item.getAsset().getShares() / 1000L);
        dailyCostsValue.setText(dailyCosts);

        String gainLossValuation = Utilities.getCurrencyString(computation.gainLossValuation(item));
        gainLossOnValuationValue.setText(gainLossValuation);

        disableBoostRentIfNotEnoughShares(item);

        fetchUpgradesIfNeeded();

        // The tutorial message combines the rent and daily-cost strings computed above.
        setTutorialView(createTutorialMessage(lastDayRentValue, dailyCosts));
    }

    /**
     * This acts only at tutorial step 5. It disables all clickable views, shows the overlay with
     * the message and moves the stored step to 6, so later setData calls skip it. PortfolioView
     * moves the step from 4 to 5 before this.
     */
    private void setTutorialView(String message) {
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 5) {
            for (View view : clikcableViews) {
                view.setEnabled(false);
            }
            tutorialView.setVisibility(VISIBLE);
            tutorialView.hideUpText();
            tutorialView.setTutorialText(message);
            AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 6);
        }
    }

    private void setupBanner() {
        banner.init(item.getVenue());
        banner.setTrend(item.getVenue());
    }

    protected PortfolioDetailsPresenter createPresenter() {
        return new PortfolioDetailsPresenter(this);
    }

    /**
     * The view's context must be an Activity for this cast. Request code 1 is the same code the
     * boost-rent screen uses.
     */
    public void cameraClick() {
        AssetItem model  = AssetItem.from(item);
        Intent          intent = Routing.startAssetsCertificateActivity(model, 0.0f, computation.sharesPercent(item), getContext());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }

    @Override
    protected int contentId() {
        return R.layout.view_portfolio_details;
    }

    /**
     * INVISIBLE keeps the overlay's layout space, whereas GONE would remove it.
     */
    public void hideTutorial() {
        tutorialView.setVisibility(INVISIBLE);
    }

    public boolean isBoostRentButtonEnabled() {
        return boostRentButton.isEnabled();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits EnableLayout delivery to the time
        // the view is attached to a window.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.boost_rent_button)
    void onBoostRentClick() {
        // The local item is the converted model, while this.item is still the PropertyItem field.
        // The timer model carries the stored coin balance and the venue id, and the asset's
        // upgrade ids are passed along with it.
        AssetItem item   = AssetItem.from(this.item);
        AssetTimerModel          model  = new AssetTimerModel();
        model.setCoins(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE));
        model.setFsVenueId(this.item.getVenue().getId());

        Intent intent = Routing.startAssetsUpgradeActivity(item, model, this.item.getAsset().getUpgradeIds(), getContext());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EnableLayout enableLayout) {
        // Only a true flag acts; a false event leaves the views as they are. The list includes the
        // boost-rent button, so this re-enables that button too, without changing its visibility.
        if (enableLayout.getEnableLayout()) {
            for (View view : clikcableViews) {
                view.setEnabled(true);
            }
        }
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // At tutorial step 8, this posts a request to finish the activity and another to show
        // screen 1. The step is not changed here, so each resume at step 8 posts both events
        // again.
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 8) {
            EventBus.getDefault().post(new EventFinishActivity());
            EventBus.getDefault().post(new ShowScreen(1));
        }
    }

    @OnClick(R.id.sell_property_button)
    void onSellPropertyClick() {
        // Selling is handed off as an event on the default bus that carries the current item.
        EventBus.getDefault().post(new OnSellAssetActivityStart(item));
    }

    @OnClick(R.id.view_owners_button)
    void onViewOwnersClick() {
        AssetItem model  = AssetItem.from(item);
        Intent          intent = Routing.startShareholdersActivity(model, getContext());
        ((Activity) getContext()).startActivity(intent);
    }

    public void setData(final PropertyItem item) {
        // The item must be stored before setupBanner and fillViews, because both of them read it.
        this.item = item;
        setupBanner();
        fillViews();
    }

    public void setTutorialData() {
        tutorialView.setData(getString(R.string.tutorial_must_own_51_to_upgrade), getString(R.string.tutorial_next_step));
        tutorialView.setVisibility(VISIBLE);
    }

    @OnClick(R.id.tutorialButton)
    public void tutorial() {
        // Re-enables the views disabled in setTutorialView and logs the tutorial step, then lets
        // the presenter handle the click. The cast expects the presenter built by
        // onPresenterCreate.
        for (View view : clikcableViews) {
            view.setEnabled(true);
        }
        FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.boost_rent.toString().toLowerCase(), "action", "ok");

        ((PortfolioDetailsPresenter) presenter).tutorialClick();
    }

    @Override
    public boolean updateData() {
        super.updateData();

        // The result is whatever fetchUpgradesIfNeeded reports, which is false when the asset has
        // no upgrade ids.
        return fetchUpgradesIfNeeded();
    }

    public void updateUpgrades(HashMap<String, UpgradeItem> upgrades) {
        // Adds each map entry to the asset under its key. No views are refreshed here.
        Set<String> ids = upgrades.keySet();
        for (String id : ids) {
            UpgradeItem upgradeItem = upgrades.get(id);
            item.getAsset().addUpgrade(id, upgradeItem);
        }
    }
}
