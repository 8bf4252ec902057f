/*
 * Shows an upgrade's name and icon and tags the whole view with the bound UpgradeItem under
 * position_tag. The icon URL is a fixed asset base plus the item's icon name, and a gray
 * placeholder appears if the load fails.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class UpgradeItemView extends BaseItemView<UpgradeItem> {

    @InjectView(R.id.upgrade_icon)
    ImageView upgradeIcon;

    @InjectView(R.id.upgrade_item_name)
    TextView upgradeName;

    public UpgradeItemView(Context context) {
        this(context, null);
    }

    public UpgradeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int contentView() {
        return R.layout.view_upgrade_item;
    }

    @Override
    public void setData(int position, UpgradeItem item) {
        upgradeName.setText(item.getName());
        // Unlike the sibling rows, which store ids or positions, this tag holds the full
        // UpgradeItem object.
        setTag(R.string.position_tag, item);
        loadImages(item);
    }

    private void loadImages(UpgradeItem upgradeItem) {
        // The URL comes from string concatenation, so a null icon name produces a path ending in
        // "null"; if that request fails, the error placeholder is shown.
        AppController.getInstance().picasso().load("https://cdn.game-assets.example/landlord/legacy/" + upgradeItem.getIcon())
                .fit()
                .error(R.drawable.ic_placeholder_gray)
                .into(upgradeIcon);
    }
}
