/*
 * Lists the owners of an asset in a RecyclerView, with the full price above them. bindData stores
 * the asset, fills the banner, builds an adapter for the given prices, shows the progress bar and
 * asks the presenter to load owners for the venue. The presenter answers through setOwners and
 * setFullPrice. Tapping another player's row opens the shareholder offer screen, and the tutorial
 * button finishes the hosting Activity.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.BaseRecycleAdapter;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.customviews.AssetBanner;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.customviews.UserShareHolderItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.ShareHoldersPresenter;
import com.torrifen.app.misc.FirebaseTracker;
import com.torrifen.app.misc.Routing;

import java.util.List;

/**
 * Shows the shareholders of an asset.
 */
public class ShareHoldersView extends BaseView {

    @InjectView(R.id.recycler)
    RecyclerView recycler;

    @InjectView(R.id.full_price)
    TextView fullPriceTextView;

    @InjectView(R.id.asset_banner)
    AssetBanner bannerView;

    @InjectView(R.id.shareholders_100_value)
    TextView shareholdersValue;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;


    /**
     * Kept so setFullPrice can rebuild the adapter for the same asset.
     */
    private AssetItem assetItem;
    /**
     * Replaced by each setUpRecycleAdapter call; row clicks read whichever adapter is current at
     * the time of the click.
     */
    private BaseRecycleAdapter<ShareHoldersOwners.ShareHolderUser> adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Instantiates a new Shareholders view.
     *
     * @param context the context
     */
    public ShareHoldersView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Shareholders view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ShareHoldersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void afterViews() {
        shareholdersValue.setText(getString(R.string.shareholders_100_value));
        initEmptyView();
        setEmptyText(R.string.shareholders_empty_be_first);

        // The layout manager is set here, so the recycler is ready before bindData attaches an
        // adapter.
        setupRecycler();

        initProgressBar();
    }

    protected ShareHoldersPresenter createShareHoldersPresenter() {
        return new ShareHoldersPresenter(this);
    }

    /**
     * Instantiates a new Shareholders view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public ShareHoldersView(Context context, AttributeSet attrs, int defStyle) {
        // tutorialView must already be injected when the base constructor returns, since
        // setTutorialView uses it right away.
        super(context, attrs, defStyle);
        setTutorialView();
    }

    private void setTutorialView() {
        // The tutorial card is shown only when the stored tutorial status equals 2; otherwise its
        // visibility stays as the layout sets it.
        if(AppPreferences.getLong(PrefsKeys.TUTORIAL_STATUS) == 2){
            tutorialView.setVisibility(VISIBLE);
            tutorialView.setTutorialText(getString(R.string.tutorial_card_sold_out));
        }
    }

    /**
     * Must run before setOwners or setFullPrice, since those rely on the adapter and asset set
     * here.
     */
    public void bindData(AssetItem assetItem, long finalPrice, long sharePrice) {
        this.assetItem = assetItem;

        bannerView.setupBanner(assetItem);

        setUpRecycleAdapter(finalPrice, sharePrice, assetItem);

        showProgressBar();

        ((ShareHoldersPresenter) presenter).loadData(assetItem.getVenue().getId());
    }

    @Override
    protected int contentId() {
        return R.layout.view_shareholders;
    }

    /**
     * Button on the tutorial view: closes the screen.
     **/
    @OnClick(R.id.tutorialButton)
    public void onClick() {
        // Logs the tutorial step before hiding the card and finishing the Activity; the finish
        // needs an Activity Context.
        FirebaseTracker.Companion.sendEventWithTwoParams(getContext(),
                FirebaseTracker.Events.tutorial.toString().toLowerCase(), "tutorial_step",
                FirebaseTracker.Events.buy_property_sold_out.toString().toLowerCase(), "action", "ok");
        tutorialView.setVisibility(GONE);
        ((Activity) getContext()).finish();
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createShareHoldersPresenter();
    }

    /**
     * Rebuilds the adapter with new prices for the stored asset; owners given to the previous
     * adapter are not passed to the new one.
     */
    public void setFullPrice(long finalPrice, long sharePrice) {
        setUpRecycleAdapter(finalPrice, sharePrice, assetItem);
    }

    /**
     * Needs an adapter, so bindData must have run first.
     */
    public void setOwners(List<ShareHoldersOwners.ShareHolderUser> owners) {
        adapter.setItems(owners);
    }

    private void setUpRecycleAdapter(final long finalPrice, final long sharePrice, final AssetItem assetItem) {
        fullPriceTextView.setText(Utilities.getCurrencyString(finalPrice));

        // Each row gets the full price, and its click handler captures both prices and the asset
        // from this call.
        adapter = new BaseRecycleAdapter<ShareHoldersOwners.ShareHolderUser>() {
            @Override
            public BaseItemView createViewItem(int viewType) {

                UserShareHolderItem item = new UserShareHolderItem(getContext());
                item.setFullPrice(finalPrice);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row with no adapter position (NO_POSITION, -1) is ignored, for example
                        // while its layout is still pending.
                        final int itemPosition = recycler.getChildAdapterPosition(v);

                        if (itemPosition < 0) {
                            return;
                        }

                        final ShareHoldersOwners.ShareHolderUser item = adapter.getItem(itemPosition);

                        // Rows without an item, and the signed-in player's own row (player id
                        // equal to the stored PLAYER_ID), open nothing.
                        if (item == null || item.getPlayerId().equals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {
                            return;
                        }

                        getContext().startActivity(Routing.startShareholdersOfferActivity(finalPrice, sharePrice, assetItem,
                                item, getContext()));
                    }
                });
                return item;
            }
        };

        recycler.setAdapter(adapter);
    }

    private void setupRecycler() {
        layoutManager = new LinearLayoutManager(AppController.getInstance());
        recycler.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip a
        // full layout pass when items change.
        recycler.setHasFixedSize(true);
    }
}
