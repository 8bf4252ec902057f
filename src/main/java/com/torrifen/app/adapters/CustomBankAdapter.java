/*
 * Shows bank offers as rows whose view class is chosen by each BankPrice's TYPE code.
 * convertBankModel marks offers with the stored special-offer flag, sorts them by price and
 * appends them. setCashStorageItems appends a cash-flow header, the storage-fill items and a
 * trailing void row. A click listener that is set beforehand is attached to each row view created
 * later.
 */
package com.torrifen.app.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomBankAdapter extends BaseCustomRecycleAdapter<BankPrice> {

    private View.OnClickListener onItemClickLIstener;

    /**
     * Appends rather than replaces, so calling it twice adds the offers twice. Each BankPrice is
     * changed in place: it gets the current SHOW_SPECIAL_OFFER preference and the type BANK_ITEM.
     */
    public void convertBankModel(List<BankPrice> bankPrices) {
        List<BankPrice> bankPricesTmp = new ArrayList<>();
        for (BankPrice currentPrice : bankPrices) {

            currentPrice.setIsSpeccialOfert(AppPreferences.getBoolean(PrefsKeys.SHOW_SPECIAL_OFFER));

            bankPricesTmp.add(currentPrice.setType(BankPrice.TYPE.BANK_ITEM));
        }

        // Sorts ascending by price, and equal prices keep their input order because
        // Collections.sort is stable. Example: prices 5, 1, 3 come out as 1, 3, 5.
        Collections.sort(bankPricesTmp, new Comparator<BankPrice>() {
            @Override
            public int compare(BankPrice bpFirst, BankPrice bpSecond) {
                if (bpFirst.getPrice() < bpSecond.getPrice()) {
                    return -1;
                }

                if (bpFirst.getPrice() > bpSecond.getPrice()) {
                    return 1;
                }

                return 0;
            }
        });

        items.addAll(bankPricesTmp);
        notifyDataSetChanged();

    }

    @Override
    public BaseItemView createViewItem(ViewGroup parent, int viewType) {
        BankPrice.TYPE type = BankPrice.TYPE.fromCode(viewType);

        // A view type with no matching TYPE code fails at once instead of producing a row without
        // a view.
        if (type == null) {
            throw new IllegalArgumentException("Unsupported code for bank price : " + viewType);
        }

        BaseItemView myView = type.createView(parent.getContext());

        // Only views created after setItemClickListener get the listener; rows created before it
        // do not.
        if (onItemClickLIstener != null) {
            myView.setOnClickListener(onItemClickLIstener);
        }

        return myView;
    }

    @Override
    public BankPrice getItem(int position) {
        BankPrice bankPrice = items.get(position);
        return bankPrice;
    }

    public BankPrice.TYPE getItemType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemViewType(int position) {
        // Row view types are the TYPE codes, which createViewItem turns back into a TYPE.
        return getItemType(position).getCode();
    }

    /**
     * For a non-empty list, it appends a header row, then the given items retyped in place to
     * BANK_ITEM_FILL_STORAGE, then one void row, so 2 storage items add 4 rows. A null or empty
     * list adds nothing but still triggers a notify.
     */
    public void setCashStorageItems(List<BankPrice> cashStorageItems) {
        if (null != cashStorageItems && cashStorageItems.size() > 0) {
            BankPrice object = new BankPrice();
            items.add(object.setType(BankPrice.TYPE.BANK_ITEM_CASHFLOW));

            for (BankPrice item : cashStorageItems) {
                item.setType(BankPrice.TYPE.BANK_ITEM_FILL_STORAGE);
            }

            items.addAll(cashStorageItems);

            object = new BankPrice();
            object.setType(BankPrice.TYPE.BANK_ITEM_VOID);
            items.add(object);
        }

        notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener onItemClickLIstener) {
        this.onItemClickLIstener = onItemClickLIstener;
    }
}
