/*
 * Renders one property card in a portfolio list. An owned holding shows rent, costs and earnings;
 * a property on the marketplace shows its highest bid, bid count and a countdown instead. setData
 * fills texts, colours and visibility from a PropertyItem, then calls loadImage,
 * showConstructionOverlayIfNeeded and setTrend. The self flag, fixed at construction, changes
 * which share value is shown and whether a cash-tank message may replace rent. updateTimers keeps
 * the adapter's elapsed time for the construction overlay, and window attach and detach start and
 * pause the earnings timer.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.TimedTypeRecyclerAdapter;
import com.torrifen.app.backend.models.helpermodels.PortfolioMarketplace;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.backend.models.helpermodels.Venue;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class PortfolioItemView extends BaseItemView<PropertyItem> implements TimedTypeRecyclerAdapter.timedItemView {

    @InjectView(R.id.main_layout)
    FrameLayout mainLayout;
    @InjectView(R.id.property_item_icon)
    ImageView itemIcon;

    @InjectView(R.id.hammer_indicator)
    ImageView hammerIndicator;

    @InjectView(R.id.property_item_name)
    TextView itemName;

    @InjectView(R.id.percent_of_owned)
    TextView ownedPercent;

    @InjectView(R.id.portfolio_item_owned_value)
    TextView ownedValue;

    @InjectView(R.id.portfolio_item_last_rent)
    TextView rentValue;

    @InjectView(R.id.portfolio_item_last_rent_label)
    TextView rentValueLabel;

    @InjectView(R.id.portfolio_item_last_costs_label)
    TextView costsValueLabel;

    @InjectView(R.id.portfolio_item_total_earnings_label)
    TextView totalEarningsLabel;

    @InjectView(R.id.portfolio_item_last_costs)
    TextView costsValue;

    @InjectView(R.id.portfolio_item_total_earnings)
    TimerTextView totalEarnings;

    @InjectView(R.id.construction)
    ConstructionOverlay constructionOverlay;

    @InjectView(R.id.address)
    TextView address;

    @InjectView(R.id.trend_icon)
    ImageView trendIcon;

    /**
     * Set only through the boolean constructor; views built from XML attributes keep false. It
     * selects the player's own share value and allows the cash-tank message.
     */
    private boolean self;

    /**
     * Last value passed to updateTimers, starting at 0. setData uses it to seed a newly shown
     * construction overlay with the current elapsed time.
     */
    private long timeElapsed = 0;

    public PortfolioItemView(Context context) {
        this(context, false);
    }

    public PortfolioItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortfolioItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection runs after the superclass constructor, so every id bound by the fields must
        // already be in this view's hierarchy here, or this call throws.
        ButterKnife.inject(this);
    }

    public PortfolioItemView(Context context, boolean is_self) {
        this(context, null);
        // self is assigned only after the delegated constructors finish, so it is still false
        // during injection and superclass setup.
        this.self = is_self;
    }

    private void loadImage(PropertyItem item) {
        AppController.getInstance().picasso().load(item.getVenue().getCategory().getIcon().getFullUrl()).fit().error(R.drawable.ic_placeholder_gray).into(itemIcon);

        // mutate() gives this view its own drawable state, so recolouring does not spread to other
        // views sharing the same background. The cast requires the background to be a
        // GradientDrawable.
        GradientDrawable bgShape = (GradientDrawable) itemIcon.getBackground().mutate();
        final int colorValue = Color.parseColor(item.getVenue().getCategory().getColour());
        bgShape.setColor(colorValue);
    }

    private void showConstructionOverlayIfNeeded(PropertyItem propertyItem) {
        if (propertyItem.getDetails().isUnderConstruction()) {
            constructionOverlay.setUnderConstruction(true, self);
            constructionOverlay.setVisibility(View.VISIBLE);

            // The overlay receives the stored timeElapsed, so its timing matches the moment of
            // binding rather than zero.
            constructionOverlay.setData(propertyItem, timeElapsed);
        } else {
            // Both branches set the flag and visibility, because a recycled card may still carry
            // the previous item's construction state.
            constructionOverlay.setUnderConstruction(false, self);
            constructionOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public int contentView() {
        return R.layout.view_portfolio_item;
    }

    public boolean isUnderConstruction() {
        return constructionOverlay.isUnderConstruction();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with pause on detach, so the countdown resumes whenever the card is shown again.
        totalEarnings.startCountingDown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        totalEarnings.pause();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setData(int pos, PropertyItem item) {
        // A null item leaves the card showing whatever it last displayed.
        if (item == null) return;

        // The item itself, not pos, is stored under the position tag.
        setTag(R.string.position_tag, item);

        final PortfolioMarketplace marketplace = item.getDetails().getMarketplace();
        if (marketplace.isOnMarketplace()) {
            hammerIndicator.setVisibility(VISIBLE);
        } else {
            hammerIndicator.setVisibility(GONE);
        }

        final int colorValue = Color.parseColor(item.getVenue().getCategory().getColour());

        mainLayout.setBackgroundColor(colorValue);
        itemName.setText(item.getVenue().getName());

        final float ownedPercentValue = computation.sharesPercent(item);
        // An owner's card shows computation.valuesOfPlayerShares(item); any other card shows
        // computation.sharesOwned(item). Both are formatted as currency below.
        final long valueOfOwned = self ? computation.valuesOfPlayerShares(item) : computation.sharesOwned(item);

        ownedValue.setText(Utilities.getCurrencyString(valueOfOwned));
        ownedPercent.setText(getString(R.string.marketplace_card_value_of_x_owned, Utilities.getPercentNumber(ownedPercentValue)));

        address.setText(item.getVenue().getAddress().getDisplay());

        if (!marketplace.isOnMarketplace()) {
            rentValueLabel.setText(R.string.portfolio_card_rent_last_24h);
            costsValueLabel.setText(R.string.portfolio_card_costs_last_24h);
            totalEarningsLabel.setText(R.string.dashboard_weekly_profit);

            // The cash-tank text, colour and size replace rent only on the owner's card. The else
            // branch resets all three, since a recycled view may still carry that styling.
            if (self && computation.cashTankFull()) {
                rentValue.setText(R.string.banker_cash_tank_full);
                rentValue.setTextColor(getResources().getColor(R.color.cash_tank_full));
                rentValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_cash_tank_full));

            } else {
                rentValue.setText(item.getRentValue());
                rentValue.setTextColor(getResources().getColor(R.color.text_black));
                rentValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_big));
            }

            costsValue.setText(item.getCosts());
            // Cancelled because this same view may have been showing an auction countdown from a
            // previous binding.
            totalEarnings.cancel();
            totalEarnings.setText(item.getTotalEarningsText());
        } else {

            // Auction layout: the rent slot shows the highest bid for marketplace.getSharesl(),
            // the costs slot the bid count, and the earnings slot the time left.
            rentValueLabel.setText(
                    Utilities.getString(
                            R.string.marketplace_card_highest_bid_for_x,
                            marketplace.getSharesl()
                    )
            );
            costsValueLabel.setText(R.string.marketplace_card_number_of_bids);
            totalEarningsLabel.setText(R.string.marketplace_card_time_remaining);

            rentValue.setText(Utilities.getCurrencyString(marketplace.getHighestBid()));
            costsValue.setText(String.valueOf(marketplace.getNumBids()));
            // Started here as well as on attach, so a card rebound while already visible begins
            // counting at once.
            totalEarnings.setTimeInMilisecond(marketplace.getAuctionEnds(), true);
            totalEarnings.startCountingDown();
        }

        loadImage(item);
        showConstructionOverlayIfNeeded(item);

        // setting trend icon
        Venue venue = item.getVenue();

        setTrend(venue);
    }

    public final void setTrend(Venue venue) {

        // Venue metadata is used when present; otherwise the category's trend applies. Trend "3"
        // shows the plus icon and "1" the minus icon, while "0" and "2" hide it but keep its
        // space. Any other value leaves the icon as it was.
        if(venue.getMetadata().getVenueMetadata() != null) {
            if (venue.getMetadata().getVenueMetadata().getTrend().contentEquals("3")) {
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendplus));
                trendIcon.setVisibility(VISIBLE);
            }
            if (venue.getMetadata().getVenueMetadata().getTrend().contentEquals("1")) {
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendminus));
                trendIcon.setVisibility(VISIBLE);
            }
            if (venue.getMetadata().getVenueMetadata().getTrend().contentEquals("0")) {
                trendIcon.setVisibility(INVISIBLE);
            }
            if (venue.getMetadata().getVenueMetadata().getTrend().contentEquals("2")) {
                trendIcon.setVisibility(INVISIBLE);
            }

        } else {
            if (venue.getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("3")) {
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendplus));
                trendIcon.setVisibility(VISIBLE);
            }
            if (venue.getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("1")) {
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendminus));
                trendIcon.setVisibility(VISIBLE);
            }
            if (venue.getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("0")) {
                trendIcon.setVisibility(INVISIBLE);
            }
            if (venue.getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("2")) {
                trendIcon.setVisibility(INVISIBLE);
            }
        }
    }


    @Override
    public void updateTimers(long timeElapsed) {
        // The elapsed time is stored even when nothing is under construction, but it is forwarded
        // to the overlay only while construction is showing.
        this.timeElapsed = timeElapsed;
        if (constructionOverlay.isUnderConstruction()) {
            constructionOverlay.setTimeElapsed(timeElapsed);
        }
    }
}
