package com.torrifen.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.BankService;
import com.torrifen.app.MainContainer;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.NavDrawerAdapter;
import com.torrifen.app.backend.models.Announcement;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.LotteryResult;
import com.torrifen.app.backend.models.SpecialOffer;
import com.torrifen.app.backend.models.helpermodels.DailyRewardItem;
import com.torrifen.app.backend.models.helpermodels.DailyRewardStateLastStreakModel;
import com.torrifen.app.backend.models.helpermodels.DailyRewardStateResponse;
import com.torrifen.app.backend.models.helpermodels.GambleItem;
import com.torrifen.app.backend.models.helpermodels.LevelUpOfferModel;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.customviews.AboutView;
import com.torrifen.app.customviews.InfoScreenView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.Announcements;
import com.torrifen.app.eventbus.DialogDismissedEvent;
import com.torrifen.app.eventbus.EventDailyReward;
import com.torrifen.app.eventbus.EventPortfolioSearch;
import com.torrifen.app.eventbus.EventSendFeedback;
import com.torrifen.app.eventbus.FetchPromoImageEvent;
import com.torrifen.app.eventbus.InfoScreenEvent;
import com.torrifen.app.eventbus.PermissionEvent;
import com.torrifen.app.eventbus.RefreshAppEvent;
import com.torrifen.app.eventbus.RefreshCounterEvent;
import com.torrifen.app.eventbus.SearchEvent;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.gcm.RegistrationIntentService;
import com.torrifen.app.mainviews.ActivityView;
import com.torrifen.app.mainviews.AnnouncementView;
import com.torrifen.app.mainviews.BankView;
import com.torrifen.app.mainviews.BaseView;
import com.torrifen.app.mainviews.BuyPropertiesMainView;
import com.torrifen.app.mainviews.BuylandView;
import com.torrifen.app.mainviews.DashboardViewPager;
import com.torrifen.app.mainviews.InviteFriendsView;
import com.torrifen.app.mainviews.LeaderBoardView;
import com.torrifen.app.mainviews.MarketplaceView;
import com.torrifen.app.mainviews.PortfolioView;
import com.torrifen.app.mainviews.UpgradesView;
import com.torrifen.app.mainviews.abstract_views_impls.PropertyOffersView;
import com.torrifen.app.misc.Routing;
import com.torrifen.app.navdrawer.NavDrawerItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The main hub: a navigation drawer with one row per MainScreen and a MainContainer that shows
 * the chosen screen. Screens change on a drawer click or a ShowScreen event. Detail screens post
 * ShowScreen while this activity is behind them, so it stays on the bus from onCreate to
 * onDestroy.
 */
public class MainActivity extends AbstractLandlordActivity {

    /**
     * True from onCreate to onDestroy of an instance. GcmService uses it to pick the screen a
     * notification opens.
     */
    private static boolean running;

    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.toolbar_title)
    TextView toolbarTitle;

    @InjectView(R.id.action_search)
    SearchView searchView;

    @InjectView(R.id.mainContainer)
    MainContainer mainContainer;

    @InjectView(R.id.nav_drawer_list)
    RecyclerView drawerList;

    private NavDrawerAdapter drawerAdapter;

    /**
     * The drawer's rows; the special-offer row stands first while the stored offer runs.
     */
    private List<NavDrawerItem> drawerItems;

    private NavDrawerItem specialOfferItem;

    private MainScreen currentScreen;

    /**
     * The dashboard's tabs are fragments of this activity's fragment manager, so its view is made
     * once and shown again. Every other screen gets a new view each time it is shown.
     */
    private DashboardViewPager dashboardView;

    private int newAnnouncementCount;

    private final AtomicInteger drawerChanges = new AtomicInteger();

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static boolean isActivityRunning() {
        return running;
    }

    @Override
    protected String getFeedbackName() {
        return "Main";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        running = true;

        setSupportActionBar(toolbar);
        setTitle("");
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        setupDrawer();
        setupSearch();

        EventBus.getDefault().register(this);

        // NavDrawerAdapter starts with DASHBOARD selected. A push's redirect names another first
        // screen; a locked one leaves the dashboard.
        showRedirected(getIntent());
        if (currentScreen == null) {
            showScreen(MainScreen.DASHBOARD);
        }
        mainContainer.onCreate(savedInstanceState);

        // Rewarded videos (watch-for-coins, the daily reward's doubling) are prepared once for
        // the signed-in player; the screens that show them only ask whether one is available.
        adsManager.initAds(this);

        // The signed-in player's device registers for pushes; the service skips an unchanged token.
        startService(new Intent(this, RegistrationIntentService.class));
        // Purchases the server has not taken yet are sent again, and paid ones consumed.
        startService(new Intent(this, BankService.class));

        openGamble();
        fetchSpecialOffer();
        checkLevelUp();
        checkDailyReward();
    }

    /**
     * The day's gamble: the start-up info holds its lottery result until the player has had it.
     */
    private void openGamble() {
        startupApi.infoStartup(new Callback<BaseResponse<GambleItem>>() {
            @Override
            public void success(BaseResponse<GambleItem> startup, Response response) {
                LotteryResult result = startup.getResponse().getLotteryResult();
                if (result != null && !isFinishing()) {
                    startActivity(Routing.startGambleActivity(MainActivity.this, result));
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * A running special offer is kept under SPECIAL_OFFER_EXPIRY, where the drawer's special-offer
     * row and the bank read it.
     */
    private void fetchSpecialOffer() {
        startupApi.getSpecialOffer(new Callback<BaseResponse<SpecialOffer>>() {
            @Override
            public void success(BaseResponse<SpecialOffer> offer, Response response) {
                if (offer.getResponse() != null && offer.getResponse().hasOffer() && !isFinishing()) {
                    AppPreferences.putSerializable(PrefsKeys.SPECIAL_OFFER_EXPIRY, offer.getResponse());
                    updateDrawerItems();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * A level above the one stored before this start opens the level-up offer with the rise of
     * the cash limit and the level's coin bonus. A player with no stored level has just signed up.
     */
    private void checkLevelUp() {
        final long storedLevel = AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL);
        final long storedLimit = AppPreferences.getLong(PrefsKeys.CASH_LIMIT);
        playersApi.getCurrentPlayer(new Callback<PlayerInfoModel>() {
            @Override
            public void success(final PlayerInfoModel player, Response response) {
                if (storedLevel == 0 || player.getLevel().getCurrentLevel() <= storedLevel) {
                    return;
                }
                bankApi.getLevelUpOffer(new Callback<BaseResponse<LevelUpOfferModel>>() {
                    @Override
                    public void success(BaseResponse<LevelUpOfferModel> offer, Response response) {
                        if (!isFinishing()) {
                            startActivity(Routing.startLevelUpActivity(MainActivity.this, offer.getResponse(),
                                    player.getLevel().getMoneyLimit() - storedLimit, player.getLevel().getLevelBonus()));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * A player whose last streak is not of the server's date gets the daily reward. One who has
     * never claimed gets it at the tutorial's end.
     */
    private void checkDailyReward() {
        playersApi.claimDailyRewardState(new Callback<BaseResponse<DailyRewardStateResponse>>() {
            @Override
            public void success(BaseResponse<DailyRewardStateResponse> state, Response response) {
                DailyRewardStateLastStreakModel last = state.getResponse().getLastStreak();
                if (last != null && last.getStreakDate() != null && !isFinishing()
                        && !state.getResponse().getDate().startsWith(last.getStreakDate().substring(0, 10))) {
                    openDailyReward(state.getResponse().getCurrentStreakDay());
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Shows the screen a push names in its "redirect" extra (GcmService), as a lowercase
     * MainScreen name, if it names one.
     */
    private void showRedirected(Intent intent) {
        for (MainScreen screen : MainScreen.values()) {
            if (screen.name().toLowerCase().equals(intent.getStringExtra("redirect"))) {
                showScreen(screen);
            }
        }
    }

    /**
     * A push tapped while this activity runs brings it back with the push's redirect.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showRedirected(intent);
    }

    private void setupDrawer() {
        drawerItems = Arrays.asList(
                new NavDrawerItem(MainScreen.DASHBOARD, getString(R.string.menu_dashboard), R.drawable.ic_centre),
                new NavDrawerItem(MainScreen.PORTFOLIO, getString(R.string.menu_portfolio), R.drawable.ic_val_on),
                new NavDrawerItem(MainScreen.BUY_PROPERTIES, getString(R.string.menu_buy_properties), R.drawable.ic_location_on_white_48),
                new NavDrawerItem(MainScreen.BUY_LAND, getString(R.string.menu_buy_land), R.drawable.ic_world_on),
                new NavDrawerItem(MainScreen.MARKETPLACE, getString(R.string.menu_marketplace), R.drawable.ic_bids_on),
                new NavDrawerItem(MainScreen.PROPERTY_OFFERS, getString(R.string.menu_property_offers), R.drawable.ic_cat_on),
                new NavDrawerItem(MainScreen.UPGRADES, getString(R.string.menu_upgrades), R.drawable.ic_trendplus),
                new NavDrawerItem(MainScreen.ANNOUNCEMENTS, getString(R.string.menu_announcements), R.drawable.img05_news),
                new NavDrawerItem(MainScreen.BANK, getString(R.string.menu_bank), R.drawable.single_coin),
                // NavDrawerItemView leaves the invite-friends icon untinted and draws extra rows apart.
                new NavDrawerItem(MainScreen.ACTIVITY, getString(R.string.menu_activity), R.drawable.ic_time_on, true),
                new NavDrawerItem(MainScreen.LEADERBOARD, getString(R.string.menu_leaderboard), R.drawable.medal_gold, true),
                new NavDrawerItem(MainScreen.INVITE_FRIENDS, getString(R.string.menu_invite_friends), R.drawable.ic_invite_friends, true),
                new NavDrawerItem(MainScreen.ABOUT, getString(R.string.menu_about), R.drawable.ic_launcher, true));
        // It opens the bank, whose prices show the offer.
        specialOfferItem = new NavDrawerItem(MainScreen.BANK, getString(R.string.menu_special_offer), true);

        // Every row view tags itself with its screen under R.string.item_tag.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object screen = view.getTag(R.string.item_tag);
                drawerLayout.closeDrawers();
                if (screen instanceof MainScreen) {
                    showScreen((MainScreen) screen);
                }
            }
        };

        // A countdown that ends inside a row asks for a delayed change, which is posted so the
        // list is not changed while it lays out; an ended special offer leaves the drawer then.
        NavDrawerAdapter.DataChangeListener changeListener = new NavDrawerAdapter.DataChangeListener() {
            @Override
            public AtomicInteger dataChanged(boolean delayed) {
                drawerChanges.incrementAndGet();
                if (delayed) {
                    drawerList.post(new Runnable() {
                        @Override
                        public void run() {
                            updateDrawerItems();
                        }
                    });
                } else {
                    drawerAdapter.notifyDataSetChanged();
                }
                return drawerChanges;
            }
        };

        drawerAdapter = new NavDrawerAdapter(drawerItems, onClickListener, changeListener);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(drawerAdapter);

        newAnnouncementCount = (int) AppPreferences.getLong(PrefsKeys.LAST_ANNOUNCEMENT_COUNT);
        drawerAdapter.setNewAnnouncementCount(newAnnouncementCount);
    }

    /**
     * Sets the drawer's rows, with the special-offer row first while the stored offer runs.
     */
    private void updateDrawerItems() {
        List<NavDrawerItem> items = new ArrayList<>(drawerItems);
        SpecialOffer offer = AppPreferences.getSerializable(PrefsKeys.SPECIAL_OFFER_EXPIRY, SpecialOffer.class);
        if (offer.getTimeRemaining() > 0) {
            items.add(0, specialOfferItem);
        }
        drawerAdapter.setItems(items);
    }

    /**
     * MarketplacePresenter reads the query of this field (R.id.action_search). Typing filters as
     * it goes, submitting runs the full search, and closing restores the lists.
     */
    private void setupSearch() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                EventBus.getDefault().post(new SearchEvent(query, true));
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An emptied field is searched for nothing, which restores the lists.
                EventBus.getDefault().post(new SearchEvent(newText, newText.isEmpty()));
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                EventBus.getDefault().post(new SearchEvent.Close());
                return false;
            }
        });
    }

    /**
     * Empties and closes an open search field while the screen that was searched is still shown,
     * so that screen restores its lists and the next one starts without a query.
     */
    private void closeSearch() {
        if (!searchView.isIconified()) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }
    }

    /**
     * BUY_LAND opens from MIN_BUYLAND_LEVEL on (below it the drawer draws the row disabled),
     * PROPERTY_OFFERS from MIN_OFFERS_LEVEL and MARKETPLACE from MIN_MARKETPLACE_LEVEL; below its
     * level a screen only says which level is needed.
     */
    private boolean isLocked(MainScreen screen) {
        long required = screen == MainScreen.BUY_LAND ? AppPreferences.MIN_BUYLAND_LEVEL
                : screen == MainScreen.PROPERTY_OFFERS ? AppPreferences.MIN_OFFERS_LEVEL
                : screen == MainScreen.MARKETPLACE ? AppPreferences.MIN_MARKETPLACE_LEVEL : 0;
        if (AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < required) {
            AlertDialogActivity.showInformDialog(this, getString(R.string.alert_title_sorry),
                    Utilities.getString(R.string.title_required_level, required));
            return true;
        }
        return false;
    }

    private BaseView createScreenView(MainScreen screen) {
        switch (screen) {
            case PORTFOLIO:
                return new PortfolioView(this);
            case BUY_PROPERTIES:
                return new BuyPropertiesMainView(this);
            case BANK:
                return new BankView(this);
            case ANNOUNCEMENTS:
                return new AnnouncementView(this);
            case PROPERTY_OFFERS:
                return new PropertyOffersView(this);
            case BUY_LAND:
                return new BuylandView(this);
            case MARKETPLACE:
                return new MarketplaceView(this);
            case UPGRADES:
                return new UpgradesView(this);
            case ACTIVITY:
                return new ActivityView(this);
            case LEADERBOARD:
                return new LeaderBoardView(this);
            case INVITE_FRIENDS:
                return new InviteFriendsView(this);
            case ABOUT:
                return new AboutView(this);
            case DASHBOARD:
            default:
                if (dashboardView == null) {
                    dashboardView = new DashboardViewPager(this);
                }
                return dashboardView;
        }
    }

    /**
     * Replaces the current screen. The screen that leaves gets the lifecycle calls it has had
     * undone (onPause, onStop, then onDestroy unless it is the kept dashboard); the new one gets
     * onCreate and then the calls this activity has already passed.
     */
    private void showScreen(MainScreen screen) {
        if (isLocked(screen)) {
            return;
        }
        // Asking for the screen shown reloads its data.
        if (screen == currentScreen) {
            drawerAdapter.setPositionIndicator(screen);
            mainContainer.updateViewsData();
            return;
        }

        closeSearch();
        searchView.setVisibility(screen == MainScreen.PORTFOLIO || screen == MainScreen.BUY_PROPERTIES
                || screen == MainScreen.MARKETPLACE ? View.VISIBLE : View.GONE);

        Lifecycle.State state = getLifecycle().getCurrentState();
        if (currentScreen != null) {
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                mainContainer.onPause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                mainContainer.onStop();
            }
            if (currentScreen != MainScreen.DASHBOARD) {
                mainContainer.onDestroy();
            }
        }

        boolean created = screen != MainScreen.DASHBOARD || dashboardView == null;
        mainContainer.showView(createScreenView(screen));
        // The kept dashboard shown again reloads the player's data.
        if (!created) {
            mainContainer.updateViewsData();
        }
        currentScreen = screen;
        // BankView acts on purchase events only while the stored screen is BANK.
        AppPreferences.putString(PrefsKeys.SCREEN, screen.name());

        NavDrawerItem item = drawerAdapter.setPositionIndicator(screen);
        toolbarTitle.setText(item != null ? item.getTitle() : "");

        // At start-up onCreate forwards onCreate itself, after the first screen is shown.
        if (created && state.isAtLeast(Lifecycle.State.CREATED)) {
            mainContainer.onCreate(null);
        }
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            mainContainer.onStart();
        }
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            mainContainer.onResume();
        }
        // The offers list loads only through updateData (PropertyOffersView).
        if (screen == MainScreen.PROPERTY_OFFERS) {
            mainContainer.updateViewsData();
        }
    }

    /**
     * Clears the announcement badge once the announcements have been seen.
     */
    public void resetAnnouncementStat() {
        newAnnouncementCount = 0;
        AppPreferences.putLong(PrefsKeys.LAST_ANNOUNCEMENT_COUNT, 0);
        drawerAdapter.setNewAnnouncementCount(0);
    }

    /**
     * The ids are the MainScreen ordinals. The switch is posted, so the sender's click ends on
     * the screen it was made on (the tutorial's first step hides its overlay after posting).
     */
    public void onEvent(ShowScreen event) {
        final MainScreen[] screens = MainScreen.values();
        final int screenId = event.getScreenId();
        if (screenId >= 0 && screenId < screens.length) {
            drawerList.post(new Runnable() {
                @Override
                public void run() {
                    showScreen(screens[screenId]);
                }
            });
        }
    }

    /**
     * The dashboard's portfolio tab can be searched, its other tabs cannot.
     */
    public void onEvent(EventPortfolioSearch event) {
        if (currentScreen == MainScreen.DASHBOARD) {
            if (!event.isShowPortfolio()) {
                closeSearch();
            }
            searchView.setVisibility(event.isShowPortfolio() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Newly fetched announcements add to the drawer badge until the announcements screen resets
     * it.
     */
    public void onEvent(Announcements event) {
        List<Announcement> announcements = event.getAnnouncements();
        if (announcements != null && !announcements.isEmpty()) {
            newAnnouncementCount += announcements.size();
            drawerAdapter.setNewAnnouncementCount(newAnnouncementCount);
        }
    }

    /**
     * Carries the number of pending property offers, shown as the badge of the offers row.
     */
    public void onEvent(RefreshCounterEvent event) {
        NavDrawerItem item = drawerAdapter.getItem(MainScreen.PROPERTY_OFFERS);
        if (item != null) {
            item.setIndicatorCount(event.getRefreshValue());
            drawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posted at the end of the tutorial: opens the daily reward with the player's streak day.
     */
    public void onEvent(EventDailyReward event) {
        playersApi.claimDailyRewardState(new Callback<BaseResponse<DailyRewardStateResponse>>() {
            @Override
            public void success(BaseResponse<DailyRewardStateResponse> stateResponse, Response response) {
                openDailyReward(stateResponse.getResponse().getCurrentStreakDay());
            }

            @Override
            public void failure(RetrofitError error) {
                if (isFinishing()) {
                    return;
                }
                errorsManager.handleError(MainActivity.this, error);
            }
        });
    }

    /**
     * Fetches the week's rewards and opens the daily reward on the streak day, at the tutorial's
     * end or at a start on a day not yet claimed.
     */
    private void openDailyReward(final int currentStreakDay) {
        playersApi.getPlayerDailyReward(new Callback<BaseResponse<List<DailyRewardItem>>>() {
            @Override
            public void success(BaseResponse<List<DailyRewardItem>> rewardsResponse, Response response) {
                if (isFinishing()) {
                    return;
                }
                startActivity(Routing.startDailyOfferActivity(MainActivity.this,
                        rewardsResponse.getResponse(), currentStreakDay));
            }

            @Override
            public void failure(RetrofitError error) {
                if (isFinishing()) {
                    return;
                }
                errorsManager.handleError(MainActivity.this, error);
            }
        });
    }

    /**
     * The dashboard posts the promo only when it is due and not yet shown; PromoActivity records
     * the showing.
     */
    public void onEvent(FetchPromoImageEvent event) {
        startActivity(PromoActivity.getIntent(this, event.getUrl()));
    }

    /**
     * showInfo is set when a purchase could not be started after its retries.
     */
    public void onEvent(DialogDismissedEvent event) {
        if (event.getShowInfo()) {
            Toast.makeText(this, R.string.alert_message_purchase_error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEvent(EventSendFeedback event) {
        startActivity(Intent.createChooser(Routing.sendFeedback(), getString(R.string.about_action_send_email)));
    }

    /**
     * Reloads the data of the screen shown. The info screen's retry posts it too: the info screen
     * goes away and shows again if the server still refuses.
     */
    public void onEvent(RefreshAppEvent event) {
        findViewById(R.id.info_screen).setVisibility(View.GONE);
        mainContainer.updateViewsData();
    }

    /**
     * ErrorsManager posts the server's refusal of the player (banned, server maintenance): the
     * info screen covers the main screen with the server's message, and a ban counts down to its
     * expiry date (the info screen's timer takes the end time itself).
     */
    public void onEvent(InfoScreenEvent event) {
        InfoScreenView infoScreen = (InfoScreenView) findViewById(R.id.info_screen);
        infoScreen.setPlayerState(event.getPlayerStateInfo(), event.getMessage(), event.getExpiryDate());
        infoScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Screens ask for permissions through this activity; each answer goes to them as a
     * PermissionEvent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            EventBus.getDefault().post(new PermissionEvent(permissions[i], granted));
        }
    }

    /**
     * Back closes an open drawer first.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mainContainer.onActivityResult(requestCode, resultCode, data);
        // An offer answered in its details (request 33, from the offers lists) leaves the list; a
        // bid made in a marketplace item's details (44) shows in its row.
        if ((requestCode == 33 || requestCode == 44) && resultCode == RESULT_OK) {
            mainContainer.updateViewsData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mainContainer.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // BankActivity stores BANK while it is open; the stored screen is this one again.
        if (currentScreen != null) {
            AppPreferences.putString(PrefsKeys.SCREEN, currentScreen.name());
        }
        mainContainer.onResume();
    }

    @Override
    public void onPause() {
        mainContainer.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mainContainer.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        running = false;
        EventBus.getDefault().unregister(this);
        mainContainer.onDestroy();
        // The kept dashboard gets its onDestroy here when another screen is shown.
        if (dashboardView != null && currentScreen != MainScreen.DASHBOARD) {
            dashboardView.onDestroy();
        }
        super.onDestroy();
    }
}
