/*
 * Shows one upgrade as an icon. setData ignores pos and loads an image whose address is a fixed
 * base followed by the item's getIcon() value. The image is fitted to upgradeIcon, with the gray
 * placeholder shown if loading fails.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class PropertyUpgradeItemView extends BaseItemView<UpgradeItem> {

    @InjectView(R.id.upgrade_icon)
    ImageView upgradeIcon;

    public PropertyUpgradeItemView(Context context) {
        this(context, null);
    }

    public PropertyUpgradeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyUpgradeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void loadImages(UpgradeItem upgradeItem) {
        // getIcon() is appended as is, so it must already be a usable path; a null becomes the
        // text "null".
        AppController.getInstance().picasso().load("https://assets.cdn.example/legacy/"+upgradeItem.getIcon()).fit()
                .error(R.drawable.ic_placeholder_gray).into(upgradeIcon);
    }


    @Override
    public int contentView() {
        return R.layout.view_property_upgrade_item;
    }

    @Override
    public void setData(int pos, UpgradeItem item) {
        loadImages(item);
    }
}
