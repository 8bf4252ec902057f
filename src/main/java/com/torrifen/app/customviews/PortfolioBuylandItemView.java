/*
 * Shows one Result as a portfolio card: the country with a flag, the region, the value, the
 * coordinates and the boost multiplier. Fields are bound in the three-argument constructor, which
 * every other constructor reaches. setData then rewrites each label and hides the name or region
 * label when its data is absent.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.adapters.TimedTypeRecyclerAdapter;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class PortfolioBuylandItemView extends BaseItemView<Result>  implements TimedTypeRecyclerAdapter.timedItemView {

    @InjectView(R.id.main_layout)
    FrameLayout mainLayout;

    @InjectView(R.id.property_item_icon)
    ImageView itemIcon;

    @InjectView(R.id.property_item_name)
    TextView itemName;

    @InjectView(R.id.item_lat)
   BaseTextView itemLat;

    @InjectView(R.id.item_lon)
    BaseTextView itemLon;

    @InjectView(R.id.portfolio_item_boost)
    BaseTextView itemBoost;

    @InjectView(R.id.portfolio_item_owned_value)
    TextView ownedValue;

    @InjectView(R.id.property_item_land)
    TextView land;

    /**
     * Set only by the (Context, boolean) constructor, and only after the whole chain of
     * constructors has run.
     */
    private boolean self = false;
    /**
     * Holds the last value passed to updateTimers.
     */
    private long timeElapsed = 0;

    public PortfolioBuylandItemView(Context context) {
        this(context,false);
    }

    public PortfolioBuylandItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortfolioBuylandItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Binds the annotated fields; they stay null until this line has run.
        ButterKnife.inject(this);
    }

    /**
     * Chains through (context, null) and then (context, null, 0), so self is still false while the
     * base class and binding run.
     */
    public PortfolioBuylandItemView(Context context, boolean self) {
        this(context, null);
        this.self = self;
    }

    @Override
    public int contentView() {
        return R.layout.view_buyland_portfolio_item;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void setData(int position, Result buyLandVenue) {
        if (buyLandVenue == null) {
            return;
        }

        // view is reused so need to set the tag again;
        setTag(R.string.position_tag, buyLandVenue);

        // The flag from ToFlagEmoji is joined to the country name with no space between them.
        if(buyLandVenue.getCountry_name()!=null) {
            itemName.setText(String.format("%s%s", Utilities.ToFlagEmoji(buyLandVenue.getCountry()), buyLandVenue.getCountry_name()));
            itemName.setVisibility(VISIBLE);
        }
        else
        {
            itemName.setVisibility(GONE);
        }
            // A null region or the literal text "NULL" both hide the land label. Any other value
            // is shown as it is.
            if(buyLandVenue.getAdmin_1_name()==null)
            {
                    land.setVisibility(GONE);
            }
            else if(buyLandVenue.getAdmin_1_name().contentEquals("NULL"))
            {
                land.setVisibility(GONE);
            }
                else {
                land.setText(buyLandVenue.getAdmin_1_name());
                land.setVisibility(VISIBLE);
            }

        ownedValue.setText(Utilities.getCurrencyString(buyLandVenue.getValue()));
        itemLat.setText(String.valueOf(buyLandVenue.getLat()));
        itemLon.setText(String.valueOf(buyLandVenue.getLon()));
            // Prefixes the multiplier's string form with "x", so a multiplier that prints as 1.5
            // shows as "x1.5".
            itemBoost.setText(String.format("x%s", String.valueOf(buyLandVenue.getMultiplier())));
    }

    /**
     * Only records the time. Nothing on the card is redrawn here.
     */
    @Override
    public void updateTimers(long time) {

          this.timeElapsed = time;

    }
}
