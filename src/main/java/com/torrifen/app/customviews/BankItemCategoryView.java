package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

/**
 * Header of the bank's coin offers (BankPrice.TYPE.HEADER_CASH): a title and the player's coin
 * balance. BankView also places one in its layout and binds it with null data.
 */
public class BankItemCategoryView extends BaseItemView {

    @InjectView(R.id.bank_category_title)
    TextView title;
    @InjectView(R.id.bank_category_balance)
    TextView balance;

    public BankItemCategoryView(Context context) {
        super(context);
    }

    /**
     * Used when inflated from BankView's layout.
     */
    public BankItemCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int contentView() {
        return R.layout.bank_item_category_view;
    }

    /**
     * The data is not read. The balance is the stored one at bind time, so it changes only when
     * the row is bound again.
     */
    @Override
    public void setData(int position, Object data) {
        title.setText(R.string.coins);
        balance.setText(Utilities.getStringNumber(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE)));
    }
}
