/*
 * Renders one asset upgrade offer in two steps. setData sets only the price and tags the buy
 * button with the adapter position. The name, rent bonus and icon come from a separate
 * bindUpgradeItem call with the matching UpgradeItem. The only constructor takes a bare Context,
 * so the view is built in code and cannot be inflated from XML, which would need the (Context,
 * AttributeSet) constructor.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.LocalStringController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetsUpgrade;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class UpgradeViewItem extends BaseItemView<AssetsUpgrade.Upgrade> {

    @InjectView(R.id.name)
    TextView nameTextView;

    @InjectView(R.id.rent_bonus)
    TextView rentbonusTextView;

    @InjectView(R.id.upgrade_icon)
    ImageView upgradeIcon;

    @InjectView(R.id.button_buy_upgrade)
    RelativeLayout buyUpgrade;

    @InjectView(R.id.upgrade_price)
    TextView upgradePrice;

    public UpgradeViewItem(Context context) {
        super(context);
    }

    @Override
    public int contentView() {
        return R.layout.view_item_upgrade_asset;
    }

    @Override
    public void setData(int position, AssetsUpgrade.Upgrade data) {
        // The position is stored as a boxed Integer, so a click listener can map the button back
        // to its entry in the adapter's list.
        buyUpgrade.setTag(R.string.position_tag, position);

        upgradePrice.setText(String.valueOf(data.getPrice()));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The same listener is attached to both the row and the buy button, so it must check the
        // clicked view if it needs to tell them apart.
        super.setOnClickListener(listener);
        buyUpgrade.setOnClickListener(listener);
    }

    public void bindUpgradeItem(UpgradeItem upgradeItem) {
        // With a null item nothing is updated, so a reused view keeps the name, bonus and icon of
        // whatever it showed before.
        if (upgradeItem != null) {
            String name = upgradeItem.getName();
            LocalStringController localStringController = LocalStringController.getInstance();
            // getTranslation yields a string resource id, and 0 means no translation exists, in
            // which case the raw name is shown.
            int translatedName = localStringController.getTranslation(name);
            nameTextView.setText(translatedName != 0 ? getString(translatedName) : name);

            int rentBonusId = R.string.chance_card_rent_bonus;
            String rentBonusStr = getString(rentBonusId);
            String percentSign = Utilities.getPercentNumberWithSign(computation.rentBonus(upgradeItem));
            // With a percent string P and bonus label B, this produces "+ P  B!" with two spaces
            // before B and B upper-cased using the default locale.
            rentbonusTextView.setText(String.format("+ %s  %s!", percentSign, rentBonusStr.toUpperCase()));

            AppController instance = AppController.getInstance();
            String iconUrl = upgradeItem.getIcon();
            // The same fixed asset base as in UpgradeItemView, with the icon name appended
            // directly.
            String urlToDownload = "https://cdn.game-assets.example/landlord/legacy/" + iconUrl;
            instance.picasso().load(urlToDownload)
                    .fit().error(R.drawable.ic_placeholder_gray)
                    .into(upgradeIcon);
        }
    }
}
