/*
 * Shows the upgrades available for one asset, with a banner, the player's coin balance, a
 * pull-to-refresh list and a tutorial overlay. Loading runs in two steps: bind stores the asset
 * data and asks the presenter for the upgrade lookup map, then setUpgradeItemHashMap builds the
 * list and asks the presenter for the available upgrades. setItems and setTutorialView then fill
 * the list and the overlay. A buy-button click confirms the price in a dialog and hands the row
 * position to the presenter. The coin balance and tutorial progress live in AppPreferences, which
 * this view both reads and writes.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.backend.models.helpermodels.AssetsUpgrade;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.customviews.CategoryBanner;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.customviews.UpgradeViewItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;
import com.torrifen.app.mainviews.presenters.AssetsUpgradePresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.misc.FirebaseTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as click listener for the rows' buy buttons and as refresh listener for the swipe layout.
 */
public class AssetsUpgradeView extends BaseView implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.asset_banner)
    CategoryBanner assetBanner;

    @InjectView(R.id.recycler)
    RecyclerView recycler;

    @InjectView(R.id.coins_count)
    TextView coinsCountTextView;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;


    /**
     * Created only in setupRecycler, so it is null until setUpgradeItemHashMap runs;
     * getUpgradesCount, removeItem and updateCoinBalance need it.
     */
    private BaseRecycleAdapter<AssetsUpgrade.Upgrade> adapter;

    private AssetItem assetItem;

    private AssetTimerModel assetTimerModel;

    /**
     * Keyed by upgrade id; each row looks up its entry here when bound, and an id with no entry
     * passes null to bindUpgradeItem.
     */
    private HashMap<String, UpgradeItem> upgradeItemHashMap;

    /**
     * Maps an upgrade id to the UpgradeItem found in upgradeItemHashMap; created in afterViews,
     * and the value is null when the id is not in that map.
     */
    private HashMap<String, UpgradeItem> boughtItemsId;

    /**
     * The same list object the caller passes to bind, so addAssetsId appends to the caller's list;
     * additions before bind are dropped.
     */
    private ArrayList<String> assetsIds;

    /**
     * Set by setTutorialView and read by tutorial to pick the analytics step name.
     */
    private int upgradesSize = 0;
    /**
     * Set to true by setItems when a listed upgrade costs 40 or less; setTutorialView uses it to
     * pick the tutorial text.
     */
    private boolean thereIsAnUpgradeThatPlayerCanBuy = false;

    public AssetsUpgradeView(Context context) {
        this(context, null);
    }

    public AssetsUpgradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetsUpgradeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Uses swipeRefreshLayout from BaseView, so initSwipeRefreshLayout must run first, as
     * afterViews does.
     */
    private void setupPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_white,
                R.color.text_white, R.color.text_white, R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.primary_blue);
    }

    private void setupRecycler() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppController.getInstance());
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setHasFixedSize(true);
        // Each row is an UpgradeViewItem whose setData also binds the UpgradeItem looked up by the
        // row's upgrade id.
        adapter = new BaseRecycleAdapter<AssetsUpgrade.Upgrade>() {
            @Override
            public BaseItemView createViewItem(int viewType) {
                BaseItemView<AssetsUpgrade.Upgrade> viewItem = new UpgradeViewItem(AssetsUpgradeView.this.getContext()) {
                    @Override
                    public void setData(int position, final AssetsUpgrade.Upgrade data) {
                        Log.d("upgrade.getPrice", data.getPrice() + "");
                        super.setData(position, data);
                        bindUpgradeItem(upgradeItemHashMap.get(data.getUpgradeId()));
                    }
                };
                // onClick filters by view id, so only a click on a view with id button_buy_upgrade
                // starts a purchase.
                viewItem.setOnClickListener(AssetsUpgradeView.this);
                return viewItem;
            }
        };
        recycler.setAdapter(adapter);
    }

    public void addAssetsId(String assetsId) {
        if (assetsIds != null) {
            assetsIds.add(assetsId);
        }
    }

    /**
     * Needs boughtItemsId from afterViews and upgradeItemHashMap from setUpgradeItemHashMap;
     * before that this throws a NullPointerException.
     */
    public void addBoughtItemId(String itemId) {
        boughtItemsId.put(itemId, upgradeItemHashMap.get(itemId));
    }

    @Override
    protected void afterViews() {
        // The swipe layout must be initialised here before setupPullToRefresh attaches its
        // listener and colours.
        initSwipeRefreshLayout(R.id.swipe_refresh_layout);
        initProgressBar();
        initEmptyView();
        setEmptyMessage(getString(R.string.property_no_upgrades));
        boughtItemsId = new HashMap<>();
        setupPullToRefresh();
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createAssetsUpgradePresenter();
    }

    protected AssetsUpgradePresenter createAssetsUpgradePresenter() {
        return new AssetsUpgradePresenter(this);
    }

    /**
     * Entry point for the screen: it must run before the presenter returns the map, because
     * setUpgradeItemHashMap and onRefresh read assetTimerModel, assetItem and assetsIds.
     */
    public void bind(AssetItem assetItem, AssetTimerModel assetTimerModel, ArrayList<String> assetsIds) {
        this.assetItem = assetItem;
        this.assetTimerModel = assetTimerModel;
        this.assetsIds = assetsIds;
        assetBanner.setupBanner(assetItem);
        setCoinsBalanceText();
        showProgressBar();
        // 1) Fetch Upgrades hash map
        ((AssetsUpgradePresenter) presenter).initUpgradeHashMap();
        assetBanner.setTrend(assetItem);
    }

    @Override
    protected int contentId() {
        return R.layout.view_assets_upgrade;
    }

    public HashMap<String, UpgradeItem> getBoughtItemsId() {
        return boughtItemsId;
    }

    /**
     * Counts the adapter's rows, so it throws a NullPointerException until setUpgradeItemHashMap
     * has created the adapter.
     */
    public int getUpgradesCount() {
        return adapter.getItemCount();
    }

    public void hideRefreshingView() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_buy_upgrade) {
            // The row position is stored as a tag under the position_tag key; the cast unboxes it,
            // so the tag must be an Integer.
            final int position = (int) view.getTag(R.string.position_tag);
            final AssetsUpgrade.Upgrade upgrade = adapter.getItem(position);
            // A position with no item gives null here, and then no dialog is shown.
            if (upgrade != null) {
                Context context = getContext();
                new MaterialDialog.Builder(context)
                        .content(Utilities.getString(R.string.alert_message_confirm_upgrade_purchase, upgrade.getPrice()))
                        .positiveText(android.R.string.yes)
                        .negativeText(android.R.string.no)
                        .positiveColorRes(R.color.primary_blue)
                        .negativeColorRes(R.color.primary_blue)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                // The position captured at click time goes to the presenter, and
                                // updateCoinBalance and removeItem later take a position too.
                                dialog.cancel();
                                ((AssetsUpgradePresenter) presenter).buyUpgrade(position, assetItem.getVenue().getId(), upgrade.getUpgradeId());
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Reloads with the asset's venue id and the current assetsIds, so bind must have run;
     * hideRefreshingView stops the spinner afterwards.
     */
    @Override
    public void onRefresh() {
        ((AssetsUpgradePresenter) presenter).loadUpgrades(
                assetItem.getVenue().getId(),
                assetsIds
        );
    }

    @OnClick(R.id.tutorialButton)
    public void tutorial() {
        // An empty list sends the no-upgrades step name, anything else the plain upgrade step
        // name.
        if (upgradesSize == 0) {
            FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.upgrade_no_upgrades.toString().toLowerCase(), "action", "ok");
        } else {
            FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.upgrade.toString().toLowerCase(), "action", "ok");
        }


        // Hides the overlay, returns RESULT_OK with tutorialStatus 1 to the caller, finishes the
        // Activity and posts EventFinishActivity; the cast needs the view's context to be an
        // Activity.
        tutorialView.setVisibility(GONE);
        Intent intent = new Intent();
        intent.putExtra("tutorialStatus", 1);
        ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
        ((Activity) getContext()).finish();
        EventBus.getDefault().post(new EventFinishActivity());
    }

    /**
     * A position with no item is ignored; otherwise the row is removed and the whole list redrawn.
     */
    public void removeItem(int position) {
        if (adapter.getItem(position) != null) {
            adapter.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    public void setCoinsBalanceText() {
        // Reads the stored balance, so the text shows whatever updateCoinBalance last saved.
        long coinBalance = AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE);
        coinsCountTextView.setText(String.valueOf(coinBalance));
    }

    public void setItems(List<AssetsUpgrade.Upgrade> items) {
        for (int i = 0; i < items.size(); i++) {
            // Stops at the first price of 40 or less; for prices 55 then 40, the second item sets
            // the flag and the loop ends.
            if (items.get(i).getPrice() <= 40) {
                thereIsAnUpgradeThatPlayerCanBuy = true;
                break;
            }
        }
        adapter.setItems(items);
    }

    /**
     * Acts only when TUTORIAL_STATUS is 6, then moves it to 8. The text is no-upgrades for size 0,
     * otherwise upgrades or too-expensive by the flag, so setItems must run first for the flag to
     * match this list.
     */
    public void setTutorialView(int size) {
        this.upgradesSize = size;
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 6) {
            tutorialView.setVisibility(tutorialView.VISIBLE);
            if (upgradesSize == 0) {
                tutorialView.setTutorialText(Utilities.getString(R.string.tutroial_no_upgrades));
                tutorialView.setTutorialButtonText(Utilities.getString(R.string.tutorial_ok_got_it));
            } else if (thereIsAnUpgradeThatPlayerCanBuy) {
                tutorialView.setTutorialText(Utilities.getString(R.string.tutroial_upgrades));
                tutorialView.setTutorialButtonText(Utilities.getString(R.string.tutorial_ok_got_it));
            } else {
                tutorialView.setTutorialText(Utilities.getString(R.string.tutorial_upgrades_too_expensive));
                tutorialView.setTutorialButtonText(Utilities.getString(R.string.tutorial_ok_got_it));
            }

            AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 8);
        }
    }

    public void setUpgradeItemHashMap(HashMap<String, UpgradeItem> upgradeItemHashMap) {
        this.upgradeItemHashMap = upgradeItemHashMap;
        // A new adapter is built on every call, replacing any list shown before.
        setupRecycler();
        // 2) Fetch available Upgrades
        ((AssetsUpgradePresenter) presenter).loadUpgrades(assetTimerModel.getFsVenueId(), assetsIds);
    }

    /**
     * With TUTORIAL_STATUS 7, it sets the status to 8 and shows a dialog whose dismissal finishes
     * the Activity. Any other status only gets a toast.
     */
    public void showInformDialog() {
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) != 7) {
            showToast(R.string.alert_message_you_have_sucessfully_bought_upgrade, BaseViewI.TOAST.LENGTH_LONG);
        } else {
            AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 8);
            showInformDialog(
                    getString(R.string.alert_title_success),
                    getString(R.string.alert_message_you_have_sucessfully_bought_upgrade),
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // On dismissal the caller gets the same result as from tutorial:
                            // RESULT_OK with tutorialStatus 1.
                            Intent intent = new Intent();
                            intent.putExtra("tutorialStatus", 1);
                            ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
                            ((Activity) getContext()).finish();
                            EventBus.getDefault().post(new EventFinishActivity());
                        }
                    });
        }
    }

    /**
     * Reads the row by position, so it must run before removeItem for the same position.
     */
    public void updateCoinBalance(int position) {
        AssetsUpgrade.Upgrade boughtUpgrade = adapter.getItem(position);
        if (boughtUpgrade != null) {
            long newBalance = boughtUpgrade.getPrice();
            // Despite its name, newBalance holds the price, which is subtracted from the stored
            // balance: a balance of 100 and a price of 30 store and show 70.
            AppPreferences.putLong(PrefsKeys.PLAYER_COIN_BALANCE, AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE) - newBalance);
            setCoinsBalanceText();
        }
    }
}
