/*
 * Shows a pull-to-refresh list of nearby assets to buy, together with a map shortcut, a one-time
 * tutorial overlay, a location-permission notice and an agent section with a city-change
 * countdown. Data loading goes through a BuyPropertiesPresenter, which onPresenterCreate supplies
 * and which is cast from the inherited presenter field. After the layout is bound, afterViews sets
 * up the list and refresh widget. It also reads any Firebase dynamic link on the hosting
 * activity's intent and reports its referral id through ReferralApi. Attaching to a window
 * registers on the EventBus so that a RefreshEvent reloads the list, and detaching unregisters and
 * detaches the presenter.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.JsonObject;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.adapters.TypeRecyclerAdapter;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.retrofit.apis.ReferralApi;
import com.torrifen.app.customviews.AgentDialog;
import com.torrifen.app.customviews.BuyPropertiesItemView;
import com.torrifen.app.customviews.PropertiesStatsHeaderView;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.RefreshEvent;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.BuyPropertiesPresenter;
import com.torrifen.app.misc.FirebaseTracker;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives row clicks from the list items through onClick, and swipe gestures through onRefresh.
 */
public final class BuyPropertiesView extends BaseView implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.recycler)
    RecyclerView recycler;

    @InjectView(R.id.psh)
    PropertiesStatsHeaderView headerView;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;

    @InjectView(R.id.map)
    View mapView;

    @InjectView(R.id.location_permission_explanation)
    View locationPermissionExplanationView;

    @InjectView(R.id.location_permission_explanation_settings_button)
    View settingsButton;

    @InjectView(R.id.agent_city_layout)
    RelativeLayout agentCityLayout;

    @InjectView(R.id.agent_layout)
    RelativeLayout agentDescrLayout;

    @InjectView(R.id.change_city_btn)
    CardView changeCityButton;

    @InjectView(R.id.city_label)
    TextView agentCityLabel;

    @InjectView(R.id.change_city_timer)
    TimerTextView changeCityTimer;

    @InjectView(R.id.agent_descr)
    TextView agentDescr;

    /**
     * Created in setupRecycler. Until afterViews has run, clearItems and updateAdapter have no
     * adapter to use.
     */
    private BaseRecycleAdapter<AssetItem> adapter;

    /**
     * While the tutorial is handled, the code sets these views to non-clickable.
     */
    @InjectViews({R.id.recycler, R.id.psh, R.id.map})
    List<View> clickableViews;

    public BuyPropertiesView(final Context context) {
        this(context, null);
    }

    public BuyPropertiesView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyPropertiesView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * isAgentView is read by the scroll listener, onAttachedToWindow and setupAgentView, and this
     * class never assigns it. isAgentBought is only written, by setupAgentView.
     */
    public boolean isAgentBought;
    public boolean isAgentView;

    /**
     * Starts a countdown to nextUnblockTime. When the timer stops, a new nearby-asset query is
     * requested with false.
     */
    private void setTimer(long nextUnblockTime) {
        changeCityTimer.setTimeInMilisecond(nextUnblockTime, true);
        changeCityTimer.startCountingDown();
        changeCityTimer.setCounterDownListener(new TimerTextView.CounterDownListener() {
            @Override
            public void onTick(TimerTextView timerView) {

            }

            @Override
            public void onStop(TimerTextView timerView) {
                ((BuyPropertiesPresenter) presenter).getNearbyAssetsWithQuery(false);
            }
        });
    }

    /**
     * Runs only while TUTORIAL_STATUS is 1, and it stores 2 afterwards. For example, a stored 1
     * shows the overlay once, and the next call, seeing 2, does nothing.
     */
    private void setTutorialView() {
        if (AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 1) {
            for (View view : clickableViews) {
                view.setClickable(false);
            }

            tutorialView.setVisibility(VISIBLE);

            tutorialView.setUpTutorialText(getString(R.string.tutorial_nearby_props_value_title));
            String text = getString(R.string.tutorial_nearby_props_value_message);
            tutorialView.setTutorialText(text);

            AppPreferences.putLong(PrefsKeys.TUTORIAL_STATUS, 2);
        }
    }

    private void setupPullToRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // All four spinner colours are the same white, so the progress arrow does not cycle
        // through colours.
        swipeRefreshLayout.setColorSchemeResources(R.color.text_white, R.color.text_white, R.color.text_white, R.color.text_white);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary_blue);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppController.getInstance());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        // Each row view sends its clicks to this view's onClick, which turns the clicked row into
        // an adapter position.
        adapter = new TypeRecyclerAdapter<AssetItem>(true) {
            @Override
            public BaseItemView createItemView() {
                BuyPropertiesItemView buyPropertiesItemView = new BuyPropertiesItemView(getContext());
                buyPropertiesItemView.setOnClickListener(BuyPropertiesView.this);
                return buyPropertiesItemView;
            }

            @Override
            public BaseItemView createAttributionItemView() {
                return new FoursquareAttributionView(getContext());
            }
        };

        recycler.addOnScrollListener(new HidingScrollListener() {

            @Override
            public void onScrolled(final boolean visible) {
                // The map button fades with scrolling only outside agent mode.
                if(!isAgentView){
                    animateVisibility(mapView, visible);
                }
            }
        });
        recycler.setAdapter(adapter);
    }

    private void showDialog(boolean isInfo) {
        new AgentDialog(getContext(), isInfo, this).show();
    }

    /**
     * If the adapter has no item at the position, the method returns without navigating.
     */
    final void openItem(final int position) {
        final AssetItem item = this.adapter.getItem(position);
        final long level = AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL);

        if (item == null) {
            return;
        }

        openAsset(item);
    }

    final void openAsset(final AssetItem asset) {
        // An asset the player owns opens its shareholders screen. Any other asset opens the
        // valuation screen for a result, with request code 11 and the current ownership percent.
        final boolean owned = computation.isOwned(asset);
        final Activity activity = (Activity) getContext();

        if (owned) {
            activity.startActivity(Routing.startShareholdersActivity(asset, activity));
        } else {
            activity.startActivityForResult(Routing.startAssetsValuationActivity(asset, computation.getOwnagePercent(asset), isAgentView, getContext()), 11);
        }
    }

    @Override
    protected void afterViews() {
        // The swipe layout is looked up by this id before setupPullToRefresh configures
        // swipeRefreshLayout. setTutorialView relies on clickableViews having been bound already.
        super.initSwipeRefreshLayout(R.id.swipe_refresh_layout);
        setupRecycler();
        setupPullToRefresh();
        initEmptyView();
        setTutorialView();
        getDynamicLink();
    }

    protected BuyPropertiesPresenter createPresenter() {
        // The progress bar is initialised before the presenter is constructed.
        initProgressBar();
        return new BuyPropertiesPresenter(this);
    }

    @Override
    protected void initProgressBar() {
        super.initProgressBar();
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    public void clearItems() {
        adapter.clearItems();
    }

    @OnClick(R.id.tutorialButton)
    public void clicked(View v) {
        ((BuyPropertiesPresenter) presenter).buttonClicked(v.getId());
        for (View view : clickableViews) {
            view.setClickable(false);
        }
    }

    @Override
    protected int contentId() {
        return R.layout.view_buyproperties;
    }

    public void fireAgent() {
        ((BuyPropertiesPresenter) presenter).fireAgent();
    }

    /**
     * Looks for a dynamic link on the activity's launch intent. When link data is present, its
     * referralId query parameter is passed to sendReferral. When there is none, only a log line is
     * written. The listeners are tied to the activity, so Play services drops them once that
     * activity stops.
     */
    public void getDynamicLink() {
        final Activity activity = (Activity) getContext();
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.getIntent())
                .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {
                            String referral = pendingDynamicLinkData.getLink().getQueryParameter("referralId");
                            Log.e("ContentValues", "onSuccessReferralSucc: "+ referral);
                            sendReferral(referral);

                        } else {
                            Log.e("ContentValues", "onSuccessReferral: ");

                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("DeepLink", "getDynamicLink:onFailure", e);
                    }
                });
    }

    /**
     * The null check covers calls made before the swipe layout has been set.
     */
    public void hidRefreshView() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void hideFloatingActionButton() {
        mapView.setVisibility(GONE);
    }

    @Override
    public void hideProgressBar() {
        super.hideProgressBar();
    }

    public void hideTutorial() {
        if (tutorialView != null) {
            tutorialView.setVisibility(GONE);
        }
        for (View view : clickableViews) {
            view.setClickable(false);
        }
    }

    @OnClick(R.id.hireAgent)
    public void hireAgent() {
        // The analytics event is sent before the presenter starts the hire.
        FirebaseTracker.Companion.sendEventWithNoParam(getContext(), FirebaseTracker.Events.agent_hire.toString());
        ((BuyPropertiesPresenter) presenter).hireAgent();
    }

    @OnClick(R.id.map)
    void mapClick() {
        final Context context = getContext();
        // Opens the map only when the context is an Activity. Any other context makes the click do
        // nothing.
        if(context instanceof Activity){
            ((Activity)context).startActivity(Routing.startMapActivity(context, getString(R.string.menu_buy_properties), MapType.BUY_PROPERTIES, null));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 999 is handled, which is the one used by
        // onLocationPermissionSettingsClick. Code 11 from openAsset and every other code are
        // ignored.
        switch (requestCode){
            // returning from the app's system settings page
            case 999:
                ((BuyPropertiesPresenter) presenter).maybeFetchData();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach resets the agent section to the not-bought layout. Agent screens then load
        // their nearby assets straight away.
        setupAgentView(false);
        EventBus.getDefault().register(this);
        if(isAgentView){
            ((BuyPropertiesPresenter) presenter).getNearbyAssetsWithQuery(false);
        }
    }

    @Override
    public void onClick(final View view) {
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is not a current child
        // or has no settled position, and such clicks are dropped.
        int position = recycler.getChildAdapterPosition(view);

        if (position < 0) {
            return;
        }
        openItem(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in onAttachedToWindow, so a detached view no longer
        // receives RefreshEvent.
        EventBus.getDefault().unregister(this);
        ((BuyPropertiesPresenter) presenter).detached();
    }

    /**
     * The EventBus calls this method by its onEvent name whenever a RefreshEvent is posted while
     * the view is registered.
     */
    public void onEvent(RefreshEvent event) {
        ((BuyPropertiesPresenter) presenter).getNearbyAssetsWithQuery(false);
    }

    @OnClick(R.id.location_permission_explanation_settings_button)
    protected void onLocationPermissionSettingsClick() {
        // Builds a package: URI for this app so that the system opens its app-details settings
        // page. The page is started for result with code 999, which onActivityResult checks.
        final Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        ((Activity) getContext()).startActivityForResult(intent, 999);
    }

    @Override
    public void onRefresh() {
        ((BuyPropertiesPresenter) presenter).fetchDataOrRequestPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BuyPropertiesPresenter) presenter).onResume();
    }

    @Override
    public void onStop() {
        ((BuyPropertiesPresenter) presenter).stopUpdates();
        super.onStop();
    }

    public void sendReferral(String referral) {
        ReferralApi referralApi = new ReferralApi();
        // Sends the referral id together with the stored player id. Both callbacks only write a
        // log line.
        referralApi.useReferral(referral, AppPreferences.getString(PrefsKeys.PLAYER_ID), new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                Log.e("ContentValues", "success: " );
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("ContentValues", "failure: " );

            }
        });
    }

    public void setAgentDescriptionView(double agentFee) {
        // Inserts agentFee into the agent info message string.
        agentDescr.setText(Utilities.getString(R.string.agent_info_dialog_message, agentFee));
    }

    public void setupAgentValuesView(String city, long nextUnblockTime) {
        agentCityLabel.setText(city);
        setTimer(nextUnblockTime);
    }

    /**
     * If this is not an agent view, the change-city button is hidden and the two agent layouts are
     * left as they are. In an agent view, bought shows the city layout and hides the description,
     * while not bought does the reverse.
     */
    public void setupAgentView(boolean isAgenBought) {
        this.isAgentBought = isAgenBought;
        if(!isAgentView){
            changeCityButton.setVisibility(GONE);
        }
        if (isAgentView && isAgentBought) {
            agentCityLayout.setVisibility(VISIBLE);
            agentDescrLayout.setVisibility(GONE);
        }
        if (isAgentView && !isAgentBought) {
            agentCityLayout.setVisibility(GONE);
            agentDescrLayout.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.agent_info_btn)
    public void showDialogInfo() {
        showDialog(true);
    }

    @OnClick(R.id.change_city_btn)
    public void showDialogChangeCity() {
        showDialog(false);
    }

    public void updateAdapter(List<AssetItem> assets) {
        adapter.setItems(assets);
    }

    @Override
    public boolean updateData() {
        super.updateData();
        // Shows the spinner, starts the same fetch as a swipe, and invalidates the header data. It
        // always returns false.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
        headerView.invalidateData();
        return false;
    }

    public void updateLocationPermissionExplanationView(boolean permissionGranted) {
        // With explanationNeeded defaulted to false, this overload always hides the settings
        // button.
        updateLocationPermissionExplanationView(permissionGranted, false);
    }

    public void updateLocationPermissionExplanationView(boolean permissionGranted, boolean explanationNeeded) {
        locationPermissionExplanationView.setVisibility(permissionGranted ? VISIBLE : GONE);
        settingsButton.setVisibility(explanationNeeded ? VISIBLE : GONE);
        // The spinner is stopped here too, so a permission result ends any refresh that is
        // showing. The null check covers the case where the swipe layout has not been set.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
