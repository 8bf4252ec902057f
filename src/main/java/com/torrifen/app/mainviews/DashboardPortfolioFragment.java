/*
 * Shows the player's owned properties in a list with owned and pending counters, plus buttons that
 * buy the tycoon and lawyer skills. On view creation and on every resume it rebuilds the recycler,
 * wires pull-to-refresh, and requests both the portfolio and the skill promotions. The portfolio
 * callback stores the list and, when it is non-empty, pushes it to the adapter and reads the
 * counter limits from AppPreferences. While the fragment is attached, EventBus events drive
 * refresh, sorting, greedy search and counter updates after a purchase. A one-time tutorial
 * overlay disables the list and stats area until it is dismissed.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.SelfPortfolioAdapter;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.Properties;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.helpermodels.SkillPromotionModel;
import com.torrifen.app.backend.retrofit.apis.PortfolioApi;
import com.torrifen.app.backend.retrofit.apis.PromotionApi;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.BankPriceRefilled;
import com.torrifen.app.eventbus.EventRefreshPortfolio;
import com.torrifen.app.eventbus.EventShowPortfolioSort;
import com.torrifen.app.eventbus.SearchEvent;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.misc.FirebaseTracker;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Class implemented to represent the dashboard portfolio fragment.
 */
public class DashboardPortfolioFragment extends AbstractDashboardFragment {

    @InjectView(R.id.recycler)
    RecyclerView recycler;

    @InjectView(R.id.progress_bar)
    CircularProgressBar progressBar;

    @InjectView(R.id.map)
    FloatingActionButton mapView;

    @InjectView(R.id.empty)
    TextView emptyView;

    @InjectView(R.id.stats_layout)
    LinearLayout statsLayout;

    @InjectView(R.id.properties_owned_amount)
    TextView propertiesOwned;

    @InjectView(R.id.paperworks_pending_amount)
    TextView paperworksAmount;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;

    @InjectView(R.id.properties_owned_wrapper)
    LinearLayout addTycoonButton;

    @InjectView(R.id.paperworks_pending_wrapper)
    LinearLayout addLawyerButton;

    /**
     * A new adapter is created on each setupRecycler call, so any sort or filter state is lost on
     * resume.
     */
    private SelfPortfolioAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the last fetched portfolio. Search filters against this list rather than the shown
     * items, so clearing a query restores the full set.
     */
    List<PropertyItem> propertyItems = new ArrayList<>();
    /**
     * Stays null until the first promotion response arrives; both purchase handlers do nothing
     * while it is null.
     */
    private List<SkillPromotionModel> promoItems;
    /**
     * Shown items; empty until a non-empty portfolio arrives, so the counters can count it.
     */
    private List<PropertyItem> items = new ArrayList<>();
    /**
     * Limits and the pending count are reloaded from preferences by updateAdapter; skill events
     * then raise the limits locally between reloads.
     */
    long maxProperties, maxPaperwork, paperworksPending;

    @InjectViews({R.id.recycler, R.id.stats_layout})
    List<View> cickableViews;

    /**
     * Starts loading right after the parent builds the view, relying on the injected fields
     * already being set.
     */
    private View afterViews(View view) {
        fetchAndDisplayData();
        return view;
    }

    /**
     * The recycler and adapter must exist before loadPortfolio, because the portfolio callback
     * calls updateAdapter, which uses the adapter.
     */
    private void fetchAndDisplayData() {
        setupRecycler();
        setupPullToRefresh();
        loadPortfolio();
        getSkills();
    }

    private void fetchSelfPortfolio() {
        new PortfolioApi().getSelfPortfolio(new Callback<Properties>() {
            @Override
            public void success(Properties responses, Response response) {
                // The response can arrive after the fragment has left its activity, so UI work is
                // skipped then.
                if (isDetached()) {
                    return;
                }

                progressBar.setVisibility(View.GONE);
                // The list is stored even when it is empty, but then the adapter and counters keep
                // their previous values; only a non-empty list reaches updateAdapter.
                propertyItems = responses.getProperties();

                if (!propertyItems.isEmpty()) {
                    updateAdapter(propertyItems);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Queries of three or more characters filter the full list, and shorter ones restore it. For
     * example, "ab" shows every property while "abc" filters. Because both paths use
     * updateAdapter, the owned counter shows the filtered size: 12 owned with 2 matches reads
     * "2/max".
     */
    private void onGreedySearch(final String query) {
        if (query.length() >= 3) {
            updateAdapter(adapter.filterItems(query, getPropertyItemList()));
        } else {
            updateAdapter(getPropertyItemList());
        }
    }

    private void setTutorialView(){
        // The overlay appears only at tutorial step 4. Saving step 5 afterwards ensures it is
        // shown once.
        if(AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 4L && tutorialView != null){
            for(View v : cickableViews)
                v.setEnabled(false);

            tutorialView.setVisibility(View.VISIBLE);

            tutorialView.setUpTutorialText(getString(R.string.tutorial_your_props_title));
            tutorialView.setTutorialText(getString(R.string.tutorial_your_props_message));

            AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 5);
            mapView.hide();
        }
    }

    @OnClick(R.id.tutorialButton)
    public void tutorialClick(){
        // Reverses setTutorialView by re-enabling the list and stats area and showing the map
        // button again, then logs the completed step.
        for(View v : cickableViews){
            v.setEnabled(true);
        }
        tutorialView.setVisibility(View.GONE);
        FirebaseTracker.Companion.sendEventWithTwoParams(getContext(), FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step", FirebaseTracker.Events.property_perf.toString().toLowerCase(), "action", "ok");

        mapView.show();
    }

    private void setupPullToRefresh() {
        // The fragment itself handles refresh; the onRefresh override below may skip the parent's
        // reload.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.text_white, R.color.text_white, R.color.text_white, R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.primary_blue);
    }

    @Override
    protected int contentId() {
        return R.layout.view_portfolio_abs;
    }

    @Override
    protected void updatePlayerInfo(PlayerInfoModel playerInfoModel) {
        //No need to update anything here
    }

    /**
     * Sets up the owned property adapter and the Recycler
     */
    protected void setupRecycler() {
        adapter = new SelfPortfolioAdapter(getContext());
        layoutManager = new LinearLayoutManager(AppController.getInstance());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        // The listener toggles the map button on scroll state changes.
        recycler.addOnScrollListener(new RecyclerFLoatListener());
        recycler.setAdapter(adapter);
    }

    /**
     * Gets Portfolio and updates list of properties.
     */
    protected void loadPortfolio() {
        fetchSelfPortfolio();
    }

    /**
     * This method returns the list of properties fetched for the portfolio.
     * This is used for searching through the portfolio in the filter.
     *
     * @return the fetched list of properties.
     */
    public List<PropertyItem> getPropertyItemList() {
        return propertyItems;
    }

    public void getSkills() {
        // Fetches promotions for the stored player id. On failure promoItems is left unchanged, so
        // a prior list, or null, remains in use.
        new PromotionApi().getSkillPromotion(AppPreferences.getString(PrefsKeys.PLAYER_ID), new Callback<BaseResponse<List<SkillPromotionModel>>>() {
            @Override
            public void success(BaseResponse<List<SkillPromotionModel>> promoResponse, Response response) {
                promoItems = promoResponse.getResponse();
            }

            @Override
            public void failure(RetrofitError error) {}
        });
    }

    class RecyclerFLoatListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Hide the map button while the list is dragged
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mapView.hide();
            } else {
                // Any state other than dragging, whether idle or settling, shows the button again.
                mapView.show();
            }
        }
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering here and unregistering in onDetach limits the onEvent handlers to the
        // attached period; greenrobot EventBus dispatches to public onEvent methods by parameter
        // type.
        EventBus.getDefault().register(this);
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

    public void onEvent(BankPriceRefilled evt) {
        onRefresh();
    }

    public void onEvent(EventRefreshPortfolio evt) {
        // The event parameter names the purchased skill: tycoon adds 10 to the property limit and
        // lawyer adds 1 to the paperwork limit. With 7 items and a limit of 20, a tycoon event
        // shows "7/30".
        if(evt.getParameter().contentEquals(getString(R.string.tycoon_skill)))
            maxProperties +=10;
        if(evt.getParameter().contentEquals(getString(R.string.lawyer_skill)))
            maxPaperwork ++;

        propertiesOwned.setText(String.valueOf(items.size() + "/" + String.valueOf(maxProperties)));
        paperworksAmount.setText(String.format("%s/%s",  String.valueOf(paperworksPending),  String.valueOf(maxPaperwork)));
        // After one second both purchase buttons are re-enabled; they were disabled when the
        // purchase was clicked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addTycoonButton.setEnabled(true);
                addLawyerButton.setEnabled(true);
            }
        }, 1000);
    }


    public void onEvent(EventShowPortfolioSort evt) {
        adapter.sortItems(evt.getSortType());
    }

    public void onEvent(SearchEvent evt) {
        // Only greedy searches update the list here; other search events are ignored.
        if (evt.isGreedy()) {
            onGreedySearch(evt.getQuery());
        }
    }

    @Override
    public void onRefresh() {
        // Any property under construction blocks the parent refresh. For example, three items with
        // one under construction means no refresh. A null or empty list always refreshes.
        boolean shouldRefresh = true;
        if(propertyItems != null){
            for(PropertyItem item : propertyItems){
                if(item.getDetails().isUnderConstruction()){
                    shouldRefresh = false;
                }
                // Both progress bars are hidden once per item, so this happens only when the list
                // has items.
                hideProgressBar();
                hideActionProgressBar();
            }
        }
        if(shouldRefresh)
            super.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches data and rebuilds the adapter, which also covers returning to the
        // fragment after a purchase.
        fetchAndDisplayData();

    }

    @OnClick(R.id.properties_owned_wrapper)
    public void openSkillFragment() {
        // The button stays disabled until a tycoon refresh event re-enables it after a one-second
        // delay.
        addTycoonButton.setEnabled(false);
        long upgradeCost = AppPreferences.getLong(PrefsKeys.TYCOON_UPGRADE_COST);

        // A positive promo price for the tycoon skill replaces the stored cost, and the last
        // matching promo wins. A stored 500 with a promo of 300 costs 300; a promo of 0 keeps 500.
        if(promoItems != null){
            for(SkillPromotionModel promoModel : promoItems){
                if(promoModel.getSkill().contentEquals(getString(R.string.tycoon_skill)) && promoModel.getPromoPrice() > 0 ){
                    upgradeCost = promoModel.getPromoPrice();
                }
            }
            presenter.buySkill(Utilities.getString(R.string.dashboard_skill_tycoon), upgradeCost);
            // Promotions are reloaded after buying so the next purchase sees current prices.
            getSkills();
        }

    }
    @OnClick(R.id.dashboard_refill_cash_button)
    public void openSkillFragmentFromButton() {
        openSkillFragment();
    }

    @OnClick(R.id.paperworks_skill_button)
    public void paperWorkIncreaseButtonClicked(){
        paperWorkIncreaseClicked();
    }
    @OnClick(R.id.map)
    public void openUpgrades(){
        // Posts a ShowScreen event carrying 8 for the subscriber that changes screens.
        EventBus.getDefault().post(new ShowScreen(8));
    }
    @OnClick(R.id.paperworks_pending_wrapper)
    public void paperWorkIncreaseClicked() {
        // Follows the same steps as the tycoon purchase, using the lawyer cost, promo and skill
        // name.
        addLawyerButton.setEnabled(false);
        long upgradeCost = AppPreferences.getLong(PrefsKeys.LAWYER_UPGRADE_COST);
        if(promoItems != null){
            for(SkillPromotionModel promoModel : promoItems){
                if(promoModel.getSkill().contentEquals(getString(R.string.lawyer_skill)) && promoModel.getPromoPrice() > 0 ){
                    upgradeCost = promoModel.getPromoPrice();
                }
            }
            presenter.buySkill(Utilities.getString(R.string.dashboard_skill_lawyer), upgradeCost);
            getSkills();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The tutorial check runs whenever the page becomes visible; the step guard inside
            // keeps it from repeating.
            setTutorialView();
        }

    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the shown items and reloads all counters from preferences, discarding any
     * increments made by skill events. With 5 items, a limit of 20, 2 pending and a paperwork
     * limit of 3, it shows "5/20" and "2/3".
     */
    public void updateAdapter(List<PropertyItem> items){
        this.items = items;
        adapter.setItems(items);
        maxProperties = AppPreferences.getLong(PrefsKeys.PSH_MAX_PROPERTIES);
        paperworksPending = AppPreferences.getLong(PrefsKeys.PSH_PAPERWORKS_PENDING);
        maxPaperwork = AppPreferences.getLong(PrefsKeys.PSH_MAX_PAPERWORK);
        propertiesOwned.setText(String.valueOf(items.size() + "/" + String.valueOf(maxProperties)));
        paperworksAmount.setText(String.format("%s/%s", String.valueOf(paperworksPending), String.valueOf(maxPaperwork)));
    }

}
