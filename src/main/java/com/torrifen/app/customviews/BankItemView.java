package com.torrifen.app.customviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

/**
 * Bank row for a coin bundle (BankPrice.TYPE.BANK_ITEM): the coins it gives, its promotion bonus
 * when it has one, and the store price on the buy button. Clicks go to the button, which carries
 * the row position, so BankView's click handler can hand the item to BankPresenter.makePurchase.
 */
public class BankItemView extends BaseItemView<BankPrice> {

    @InjectView(R.id.bank_item_coins)
    TextView coins;
    @InjectView(R.id.bank_item_promotion)
    TextView promotion;
    @InjectView(R.id.bank_item_buy)
    TextView buyButton;

    public BankItemView(Context context) {
        super(context);
    }

    @Override
    public int contentView() {
        return R.layout.bank_item_view;
    }

    /**
     * The price is the store's localised price once BankPresenter has filled it in, and " - "
     * before that.
     */
    @Override
    public void setData(int position, BankPrice item) {
        coins.setText(item.getRewardStrWithCommas());
        // A bonus of 20 shows as "+20%"; no bonus hides the label.
        if (item.getPromotionReward() > 0) {
            promotion.setText(String.format("+%d%%", item.getPromotionReward()));
            promotion.setVisibility(View.VISIBLE);
        } else {
            promotion.setVisibility(View.GONE);
        }
        buyButton.setText(item.getGooglePrice());
        buyButton.setTag(R.string.position_tag, position);
    }

    /**
     * Sends the listener to the buy button, the view that carries the position tag.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        buyButton.setOnClickListener(listener);
    }
}
