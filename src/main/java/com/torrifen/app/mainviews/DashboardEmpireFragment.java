package com.torrifen.app.mainviews;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.CashRefillsAdapter;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.backend.models.helpermodels.BoostPrice;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.Statement;
import com.torrifen.app.customviews.CashRefillItemView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.BankPriceRefilled;
import com.torrifen.app.eventbus.BankPriceRefills;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Empire tab of the dashboard (tab 1, the one the dashboard opens on): the player's level, cash
 * against the cash tank, coins and daily rent and costs, the rent boosts and the cash tank
 * refills. Boost and buy-coins taps go to DashboardFragmentPresenter.buttonClicked, which reads
 * the boost price from the button's cost tag.
 */
public class DashboardEmpireFragment extends AbstractDashboardFragment {

    //region Views
    @InjectView(R.id.empire_level)
    TextView level;
    @InjectView(R.id.empire_cash)
    TextView cash;
    @InjectView(R.id.empire_cash_limit)
    TextView cashLimit;
    @InjectView(R.id.empire_cash_tank_full)
    TextView cashTankFull;
    @InjectView(R.id.empire_coins)
    TextView coins;
    @InjectView(R.id.empire_daily_rent)
    TextView dailyRent;
    @InjectView(R.id.empire_daily_cost)
    TextView dailyCost;
    @InjectView(R.id.boost_50_24h)
    TextView boostDay;
    @InjectView(R.id.boost_50_7_days)
    TextView boostWeek;
    @InjectView(R.id.dashboard_button_buy_coins)
    View buyCoinsButton;
    @InjectView(R.id.empire_refills)
    RecyclerView refillsRecycler;
    //endregion

    private CashRefillsAdapter refillsAdapter;
    /**
     * Data that may arrive before the views exist; it is shown once they do.
     */
    private PlayerInfoModel playerInfo;
    private List<BankPrice> refills;

    /**
     * A refill row's button carries its BankPrice; the tap asks for confirmation before refilling.
     */
    private final View.OnClickListener refillClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BankPrice price = (BankPrice) v.getTag(R.string.item_tag);
            if (price != null && presenter != null) {
                refillStorageDialog(price);
            }
        }
    };

    private View afterViews(View view) {
        boostDay.setOnClickListener(this);
        boostWeek.setOnClickListener(this);
        buyCoinsButton.setOnClickListener(this);
        setupRefills();
        showPlayerInfo();
        return view;
    }

    private void setupRefills() {
        refillsAdapter = new CashRefillsAdapter() {
            @Override
            public CashRefillItemView createViewItem(ViewGroup parent, int viewType) {
                CashRefillItemView itemView = super.createViewItem(parent, viewType);
                itemView.setOnClickListener(refillClickListener);
                return itemView;
            }
        };
        refillsRecycler.setLayoutManager(new LinearLayoutManager(AppController.getInstance()));
        refillsRecycler.setNestedScrollingEnabled(false);
        refillsRecycler.setAdapter(refillsAdapter);
        if (refills != null) {
            refillsAdapter.setItems(refills);
        }
    }

    @Override
    protected int contentId() {
        return R.layout.dashboard_empire_fragment;
    }

    /**
     * Also stores the level and the coin balance that the rest of the game reads from the
     * preferences (level gates, tutorial, coin checks before purchases).
     */
    @Override
    protected void updatePlayerInfo(PlayerInfoModel playerInfoModel) {
        AppPreferences.putLong(PrefsKeys.CURRENT_LEVEL, playerInfoModel.getLevel().getCurrentLevel());
        AppPreferences.putLong(PrefsKeys.PLAYER_COIN_BALANCE, playerInfoModel.getStatement().getCoins());
        playerInfo = playerInfoModel;
        showPlayerInfo();
    }

    private void showPlayerInfo() {
        if (playerInfo == null || level == null) {
            return;
        }
        Statement statement = playerInfo.getStatement();
        level.setText(String.valueOf(playerInfo.getLevel().getCurrentLevel()));
        cash.setText(Utilities.getCurrencyString(statement.getCash()));
        cashLimit.setText(Utilities.getCurrencyString(playerInfo.getLevel().getMoneyLimit()));
        // Reads the balance and limit that PlayersApi stored with this player data.
        cashTankFull.setVisibility(computation.cashTankFull() ? View.VISIBLE : View.GONE);
        coins.setText(Utilities.getStringNumber(statement.getCoins()));
        dailyRent.setText(Utilities.getCurrencyString(statement.getRecentRent()));
        dailyCost.setText(Utilities.getCurrencyString(statement.getRecentCost()));
        setBoost(boostDay, R.string.boost_duration_day, playerInfo.getRentBoostPrice24h());
        setBoost(boostWeek, R.string.boost_duration_week, playerInfo.getRentBoostPrice7d());
        // Data that came before the views were made missed the dashboard's own toggle.
        toggleContentVisibility(true);
    }

    /**
     * The price goes on the button as its cost tag (a Long), where the presenter reads it.
     */
    private void setBoost(TextView button, int durationRes, long price) {
        button.setTag(R.string.cost_tag, price);
        button.setText(String.format("%s\n%s", Utilities.getString(durationRes), Utilities.getStringNumber(price)));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered from attach to detach, like the other dashboard tabs.
        EventBus.getDefault().register(this);
        // The presenter may not be set yet on a first attach; the dashboard loads the data itself
        // then.
        if (presenter != null) {
            getCurrentPlayerData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return afterViews(super.onCreateView(inflater, container, savedInstanceState));
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * The cash tank refills on offer, sent with every dashboard load.
     */
    public void onEvent(BankPriceRefills event) {
        refills = event.getPrices();
        if (refillsAdapter != null) {
            refillsAdapter.setItems(refills);
        }
    }

    /**
     * A refill changed the cash, so the player is loaded again.
     */
    public void onEvent(BankPriceRefilled event) {
        onRefresh();
    }

    /**
     * Posted by the presenter when a rent boost was bought. Reloading the player also hides the
     * progress the purchase showed.
     */
    public void onEvent(BoostPrice.TYPE boughtBoost) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), boughtBoost.getConfirmedMessage(getActivity()), Toast.LENGTH_LONG).show();
        onRefresh();
    }
}
