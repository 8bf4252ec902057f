/*
 * A list row for an asset: venue name, location line, ownership percentage, a category icon on a
 * tinted circle and a trend arrow. setData fills every child from one AssetItem and keeps the
 * item. It computes the percentage through the inherited computation helper and chooses the trend
 * arrow from venue or category metadata. loadImages fetches the icon asynchronously through the
 * app's shared Picasso instance.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.misc.CircleTransformation;
import com.squareup.picasso.Picasso;

public class BuyPropertiesItemView extends BaseItemView<AssetItem> {

    @InjectView(R.id.buyproperties_item_image)
    ImageView itemImage;

    @InjectView(R.id.buyproperties_item_name)
    TextView itemName;

    @InjectView(R.id.buyproperties_item_address)
    TextView itemAddress;

    @InjectView(R.id.buyproperties_item_percentage_owned)
    TextView itemPercentageOwned;

    @InjectView(R.id.trend_icon)
    ImageView trendIcon;

    @InjectView(R.id.owned_title)
    TextView ownedTitle;

    AssetItem item;

    public BuyPropertiesItemView(Context context) {
        this(context, null);
    }

    public BuyPropertiesItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyPropertiesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public int contentView() {
        return R.layout.view_buyproperties_item;
    }

    /**
     * The icon is cropped to a circle and fitted to the view size. If the load fails, the white
     * placeholder is shown instead.
     */
    private void loadImages(AssetItem item) {

        Picasso picasso = AppController.getInstance().picasso();

        picasso.load(item.getVenue().getCategory().getIcon().getFullUrl())
                .transform(new CircleTransformation())
                .fit().error(R.drawable.ic_placeholder_white)
                .into(itemImage);
        // mutate gives this row its own drawable state, so tinting does not spread to other views
        // that share the background. The cast requires the background to be a GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) itemImage.getBackground().mutate();
        // Color.parseColor throws IllegalArgumentException if the category colour string is not in
        // a recognised format.
        int color = Color.parseColor(item.getVenue().getCategory().getColour());
        gradientDrawable.setColor(color);
    }

    /**
     * Puts the given text where the address goes, blanks the percentage, shows a lock behind it
     * and hides the owned title.
     */
    private void setItemNotAvailable(String emptyString) {
        itemAddress.setText(emptyString);
        itemPercentageOwned.setText("");
        itemPercentageOwned.setBackground(getResources().getDrawable(R.drawable.ic_lock));
        ownedTitle.setVisibility(View.GONE);
    }

    @Override
    public void setData(int position, AssetItem item) {
        // A null item is ignored, and the view keeps showing whatever it was last bound to.
        if (item == null) return;
        this.item = item;

        itemName.setText(item.getVenue().getName());

        // Venues in the "street" category show their city. All others show their street.
        if (item.getVenue().getCategory().getName().contentEquals("street")) {
            itemAddress.setText(item.getVenue().getAddress().getCity());
        } else {
            itemAddress.setText(item.getVenue().getAddress().getStreet());
        }


        itemPercentageOwned.setText(Utilities.getPercentNumberWithSign(computation.getOwnagePercent(item)));

        // Load the Venue images from URL
        loadImages(item);

        // The icon is made visible first, because trend codes 0 and 2 hide it and an earlier bind
        // may have left it hidden. Code 3 shows the up arrow and 1 the down arrow. Any other code
        // keeps the previous image.
        trendIcon.setVisibility(VISIBLE);
        // Venue-level metadata wins when present. Otherwise the category metadata's trend is used.
        if(item.getVenue().getMetadata().getVenueMetadata() != null){
            if(item.getVenue().getMetadata().getVenueMetadata().getTrend().contentEquals("3")){
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendplus));
            }

            if(item.getVenue().getMetadata().getVenueMetadata().getTrend().contentEquals("1")){
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendminus));
            }

            if(item.getVenue().getMetadata().getVenueMetadata().getTrend().contentEquals("2")){
                trendIcon.setVisibility(INVISIBLE);
            }

            if(item.getVenue().getMetadata().getVenueMetadata().getTrend().contentEquals("0")){
                trendIcon.setVisibility(INVISIBLE);
            }
        }else {
            if(item.getVenue().getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("3")){
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendplus));
            }

            if(item.getVenue().getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("1")){
                trendIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_trendminus));
            }

            if(item.getVenue().getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("2")){
                trendIcon.setVisibility(INVISIBLE);
            }

            if(item.getVenue().getMetadata().getVenueCategoryMetadata().getTrend().contentEquals("0")){
                trendIcon.setVisibility(INVISIBLE);
            }
        }
    }
}
