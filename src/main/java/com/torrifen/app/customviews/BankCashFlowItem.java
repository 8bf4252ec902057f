package com.torrifen.app.customviews;

import android.content.Context;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

/**
 * Section title above the cash-storage refills in the bank list (BankPrice.TYPE.BANK_ITEM_CASHFLOW).
 * Its text is fixed in the layout, so binding changes nothing.
 */
public class BankCashFlowItem extends BaseItemView {

    public BankCashFlowItem(Context context) {
        super(context);
    }

    @Override
    public int contentView() {
        return R.layout.bank_cash_flow_item;
    }

    @Override
    public void setData(int position, Object data) {

    }
}
