package com.torrifen.app.customviews;

import android.content.Context;

import com.torrifen.app.backend.models.helpermodels.BankPrice;

/**
 * Bank row for a cash-storage refill (BankPrice.TYPE.BANK_ITEM_FILL_STORAGE). It is the cash
 * refill row: the refill percentage and its coin price, with the row position on the button, so
 * BankView's click handler can hand the item to BankPresenter.refillStorage.
 */
public class BankFillStorageItemView extends CashRefillItemView {

    public BankFillStorageItemView(Context context) {
        super(context);
    }
}
