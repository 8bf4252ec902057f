/*
 * Shows one MarketplaceItem as a marketplace card with a live countdown. setData fills every field
 * from the item, restarts the timer and resets visibility, because recycled cards keep the state
 * of the item they showed before. The attach and detach callbacks start and pause the same timer.
 * A card hides itself when the countdown cannot start.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.MarketplaceItem;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class MarketplaceItemView extends BaseItemView<MarketplaceItem> {

    @InjectView (R.id.timer)
    TimerTextView timer;

    @InjectView (R.id.bid_status)
    TextView bidStatus;

    @InjectView (R.id.property_item_icon)
    ImageView icon;

    @InjectView (R.id.property_item_name)
    TextView name;

    @InjectView (R.id.market_value_of_percent)
    TextView marketValuePercent;

    @InjectView (R.id.market_value)
    TextView marketValue;

    @InjectView (R.id.highest_bid_for_percent)
    TextView highestBidPercent;

    @InjectView (R.id.highest_bid)
    TextView highestBid;

    @InjectView (R.id.number_of_bids)
    TextView numberOfBids;

    @InjectView (R.id.address)
    TextView address;

    @InjectView (R.id.trend_icon)
    ImageView trendIcon;

    /**
     * The shorter constructors chain down to the three-argument one with null attributes and style
     * 0.
     */
    public MarketplaceItemView(Context context) {
        this(context, null);
    }

    public MarketplaceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketplaceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int contentView() {
        return R.layout.view_marketplace_item;
    }

    /**
     * A false result from startCountingDown hides the whole card with GONE. setData later sets it
     * back to VISIBLE.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!timer.startCountingDown()) {
            setVisibility(GONE);
        }
    }

    /**
     * Pauses the countdown while the card is detached. The next attach starts it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        timer.pause();
    }

    /**
     * Picasso fits the category icon to the view's size and falls back to a gray placeholder on
     * error. mutate() gives this card its own background drawable, so recolouring it does not tint
     * other views that share the same drawable state. Color.parseColor throws on a colour string
     * it cannot parse.
     */
    private void loadImage(MarketplaceItem marketplaceItem) {
        AppController.getInstance()
                .picasso()
                .load(marketplaceItem.getVenue().getCategory().getIcon().getFullUrl())
                .fit()
                .error(R.drawable.ic_placeholder_gray)
                .into(icon);

        ((GradientDrawable) icon.getBackground().mutate()).setColor(Color.parseColor(marketplaceItem.getVenue().getCategory().getColour()));
    }

    /**
     * Branch order matters: a user who is the highest bidder has also bid, so that case is tested
     * first. Only users who have not bid get the gray "no bid" state.
     */
    private void setBidStatus(MarketplaceItem marketplaceItem) {
        if (marketplaceItem.isHighestBidder()) {
            bidStatus.setText(getString(R.string.marketplace_card_highest_bidder));
            bidStatus.setBackgroundResource(R.color.marketplace_highest_bidder);
        } else if (marketplaceItem.isHasMadeBid()) {
            bidStatus.setText(getString(R.string.marketplace_card_someone_else_is_highest_bidder));
            bidStatus.setBackgroundResource(R.color.marketplace_overbidded);
        } else {
            bidStatus.setText(getString(R.string.marketplace_card_no_bid));
            bidStatus.setBackgroundResource(R.color.app_gray);
        }
    }

    @Override
    public void setData(int position, MarketplaceItem marketplaceItem) {
        // A null item returns early and leaves whatever the recycled view showed before.
        if (marketplaceItem == null) {
            return;
        }
        setTag(R.string.position_tag, marketplaceItem); // view is reused so need to set the tag again;
        // The timer is tagged with the same item and paused, so the countdown of the previously
        // bound item stops before the new end time is set.
        timer.setTag(R.string.position_tag, marketplaceItem);
        timer.pause();

        loadImage(marketplaceItem);

        setBidStatus(marketplaceItem);

        name.setText(marketplaceItem.getVenue().getName());

        // The same share percent feeds both the market-value label and the highest-bid label.
        float percent = computation.sharesPercent(marketplaceItem);
        String percentText = getString(R.string.marketplace_card_market_value_of_x, Utilities.getPercentNumber(percent));
        marketValuePercent.setText(percentText);

        address.setText(marketplaceItem.getVenue().getAddress().getDisplay());

        String marketValueText = Utilities.getCurrencyString(computation.marketValue(marketplaceItem));
        marketValue.setText(marketValueText);
        // The bid labels are cleared when there are no bids, so a recycled card never shows the
        // previous item's highest bid.
        if (marketplaceItem.getNumBids() > 0) {
            percentText = getString(R.string.marketplace_card_highest_bid_for_x, Utilities.getPercentNumber(percent));
            highestBidPercent.setText(percentText);
            highestBid.setText(Utilities.getCurrencyString(marketplaceItem.getHighestBid()));
        } else {
            highestBidPercent.setText("");
            highestBid.setText("");
        }
        numberOfBids.setText(String.valueOf(marketplaceItem.getNumBids()));

        // Both visibilities are reset here: onAttachedToWindow may have set the card to GONE, and
        // an earlier trend code may have left the icon INVISIBLE.
        timer.setTimeInMilisecond(marketplaceItem.getTimeEnd(), true);
        timer.startCountingDown();
        setVisibility(VISIBLE);
        trendIcon.setVisibility(VISIBLE);

        // Venue-level metadata wins, and category metadata is used only when it is null. Codes "0"
        // and "2" hide the icon. A code outside "0" to "3" leaves it visible with whatever
        // drawable it last held.
        if(marketplaceItem.getVenue().getMetadata().getVenueMetadata()!=null) {

            if (marketplaceItem.getVenue().getMetadata().getVenueMetadata().getTrend().contentEquals("3")) //movingUP
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendplus));
            if (marketplaceItem.getVenue().getMetadata().getVenueMetadata().getTrend().contentEquals("1")) //movingDOwn
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendminus));
            if (marketplaceItem.getVenue().getMetadata().getVenueMetadata().getTrend().contentEquals("0"))
                trendIcon.setVisibility(INVISIBLE);

            if (marketplaceItem.getVenue().getMetadata().getVenueMetadata().getTrend().contentEquals("2"))
                trendIcon.setVisibility(INVISIBLE);

        } else {


            if (marketplaceItem.getVenue().getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("3")) //movingUP
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendplus));
            if (marketplaceItem.getVenue().getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("1")) //movingDOwn
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendminus));
            if (marketplaceItem.getVenue().getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("0"))
                trendIcon.setVisibility(INVISIBLE);

            if (marketplaceItem.getVenue().getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("2"))
                trendIcon.setVisibility(INVISIBLE);

        }
    }

    /**
     * Hands the listener straight to the timer, so it is called by the timer's countdown, not by
     * this view.
     */
    public void setOnCounterDownFinishListener(TimerTextView.CounterDownListener listener) {
        timer.setCounterDownListener(listener);
    }
}
