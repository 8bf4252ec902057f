/*
 * Shows one upgrade-detail row with the venue name, the price on a buy button and the icon of the
 * item's category. setData writes the venue id and the price onto the button as tags, and
 * setOnClickListener sends clicks only to that button, so a listener reads both values from the
 * clicked view. The icon is looked up through the inherited categoryManager and loaded with
 * Picasso, or cleared when no URL exists.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.IconItem;
import com.torrifen.app.backend.models.helpermodels.UpgradeDetailsItem;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class UpgradeDetailsItemView extends BaseItemView<UpgradeDetailsItem> {

    @InjectView(R.id.upgrade_details_icon)
    ImageView icon;

    @InjectView(R.id.upgrade_details_name)
    TextView name;

    @InjectView(R.id.buy_button)
    LinearLayout button;

    @InjectView(R.id.buy_button_text)
    TextView buyButtonText;

    public UpgradeDetailsItemView(Context context) {
        this(context, null);
    }

    public UpgradeDetailsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeDetailsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binds the @InjectView fields by looking up their ids under this view, so it runs after
        // the super call; setData then dereferences them.
        ButterKnife.inject(this);
    }

    @Override
    public int contentView() {
        return R.layout.view_upgrade_details_item;
    }

    @Override
    public void setData(int position, UpgradeDetailsItem item) {
        name.setText(item.getVenueName());

        long price = item.getPrice();
        buyButtonText.setText(String.valueOf(price));
        // The position_tag key holds the venue id, not a list position, and the price is stored as
        // a boxed Long under cost_tag, so the listener has to cast it back to Long.
        button.setTag(R.string.position_tag, item.getFsVenueId());
        button.setTag(R.string.cost_tag, price);

        loadImage(item);
    }

    private void loadImage(UpgradeDetailsItem upgradeDetailsItem) {
        // The category lookup is dereferenced without a check. A null icon or URL cancels any
        // pending load and clears the image.
        IconItem iconItem = categoryManager.getCategory(upgradeDetailsItem.getCategory()).getIcon();
        if (iconItem != null) {
            String iconUrl = iconItem.getFullUrl();
            if (iconUrl != null) {
                // Returning here means the clearing code below only runs when there is no icon or
                // no URL.
                AppController.getInstance().picasso().load(iconUrl).fit().into(icon);
                return;
            }
        }
        // Cancelling first stops a load still pending from a previously bound item from later
        // filling the cleared image.
        AppController.getInstance().picasso().cancelRequest(icon);
        icon.setImageDrawable(null);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Only the buy button receives the listener; the row itself is not made clickable by this
        // override.
        button.setOnClickListener(listener);
    }
}
