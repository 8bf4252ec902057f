/*
 * Renders one offer card in one of two layouts. Items flagged isBuylando show the first line of
 * the name, coordinates, a base price, and either the offer or the counter-offer amount. Other
 * items show the venue name and amounts scaled to the share percent from computation, with
 * category icon and colour set by fillCategoryData. setDataFromCounterOffer later overwrites only
 * the name and address lines.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetCategory;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

import java.text.DecimalFormat;

public class PropertyOfferItemView extends BaseItemView<PropertyOfferItem> {

    @InjectView(R.id.main_layout)
    LinearLayout mainLayout;

    @InjectView(R.id.property_item_icon)
    ImageView itemIcon;

    @InjectView(R.id.property_item_name)
    TextView itemName;

    @InjectView(R.id.address)
    TextView address;

    @InjectView(R.id.property_item_market_value_for_amount)
    TextView marketValueForAmount;

    @InjectView(R.id.property_offer_for_amount)
    TextView offerForAmount;

    @InjectView(R.id.property_item_market_value)
    TextView marketValue;

    @InjectView(R.id.property_item_offer_for_amount_value)
    TextView offerForAmountValue;

    public PropertyOfferItemView(Context context) {
        this(context, null);
    }

    public PropertyOfferItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyOfferItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ButterKnife.inject(this);
    }

    private void fillCategoryData(PropertyOfferItem item) {

        // Stays empty unless a category icon URL is found, and an empty value skips the image load
        // below. A NullPointerException anywhere in the item-to-category chain is swallowed,
        // leaving the icon and background unchanged.
        String iconUrl = "";

        try {
            final AssetCategory category = item.getPropertyItem().getVenue().getCategory();
            if (category != null && category.getIcon().getFullUrl() != null) {
                iconUrl = category.getIcon().getFullUrl();
                try {
                    // Colour is set only when an icon URL exists. The inner catch keeps a null
                    // colour from discarding the URL already captured.
                    final int colorValue = Color.parseColor(category.getColour());
                    mainLayout.setBackgroundColor(colorValue);
                } catch (NullPointerException ignored) {
                }
            }
        } catch (NullPointerException ignored) {
        }

        if (!iconUrl.isEmpty()) {
            AppController.getInstance().picasso().load(iconUrl).fit()
                    .error(R.drawable.ic_placeholder_gray).into(itemIcon);
        }
    }

    private String makeCoordinatesString(PropertyOfferItem item){

        // "##.####" keeps up to four decimals, drops trailing zeros and does not cap the integer
        // part. For example, 51.507351 and 13.404954 give "51.5074  ,  13.405".
        return new DecimalFormat("##.####").format(item.getLat()) + "  ,  " + new DecimalFormat("##.####").format(item.getLon());
    }

    private String toFlagEmoji(String country) {
        // Any input that is not two characters long comes back unchanged. Two letters are
        // uppercased, each offset from 'A' onto a fixed base code point, and the two resulting
        // supplementary characters are joined, so "us" and "US" give the same result.
        if(country.length() != 2) {
            return country;
        }

        country = country.toUpperCase();
        int firstLetter = Character.codePointAt(country, 0) - 0x41 + 0x1F1E6;
        int secondLetter = Character.codePointAt(country, 1) - 0x41 + 0x1F1E6;
        return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
    }

    @Override
    public int contentView() {
        return R.layout.view_property_offer_item;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setData(int pos, PropertyOfferItem item) {

        // Reset first, because a recycled card may have hidden the name for a previous item.
        itemName.setVisibility(View.VISIBLE);
        if (item.isBuylando()) {
            // Only the text before the first newline is shown. An empty first line, as when the
            // name starts with a newline, hides the name view.
            String[] address = item.getName().split("\n");
            if (!address[0].isEmpty()) {
                itemName.setText(address[0]);
            } else {
                itemName.setVisibility(View.GONE);
            }

            setTag(R.string.position_tag, item);

            this.address.setText(makeCoordinatesString(item));


            marketValue.setText(Utilities.getCurrencyString(item.getBase_price()));

            itemIcon.setBackgroundResource(R.drawable.blue);

            // A counter price of 0 selects the original offer price. Any other counter price is
            // shown with the counter-offer label.
            if (item.getCounter_price() == 0) {
                offerForAmount.setText(R.string.offer_value);
                offerForAmountValue.setText(Utilities.getCurrencyString(item.getOffer_price()));
            } else {
                offerForAmount.setText(R.string.counter_offer_value);
                offerForAmountValue.setText(Utilities.getCurrencyString(item.getCounter_price()));
            }
            marketValueForAmount.setText(R.string.market_value);
        } else {

            float sharesPercent = computation.sharesPercent(item);

            setTag(R.string.position_tag, item);

            itemName.setText(item.getPropertyItem().getVenue().getName());

            marketValueForAmount.setText(getString(R.string.marketplace_card_market_value_of_x,
                            Utilities.getPercentNumber(sharesPercent))
            );

            // Type "EstateOfferInfo" gets the offer label; every other type gets the counter-offer
            // label.
            if (item.getType().contentEquals("EstateOfferInfo")) {
                offerForAmount.setText(getString(R.string.global_offer_for_x, Utilities.getPercentNumber(sharesPercent)));
            } else {
                offerForAmount.setText(getString(R.string.global_counter_offer_for_x, Utilities.getPercentNumber(sharesPercent)));
            }

            offerForAmountValue.setText(Utilities.getCurrencyString(item.getAmount()));
            // Market value is the valuation scaled by the share percent and truncated to long,
            // e.g. 200000 at 25 gives 200000 * 0.25 = 50000.
            marketValue.setText(
                    Utilities.getCurrencyString((long) (item.getMarketValuation() * (sharesPercent / 100)))
            );

            fillCategoryData(item);
        }
    }

    /**
     * Changes only the name and address, leaving every other field as the last setData left it.
     */
    public void setDataFromCounterOffer(PropertyOfferItem item) {
        itemName.setText(item.getName());
        address.setText(item.getPropertyItem().getVenue().getAddress().getDisplay());

    }
}
