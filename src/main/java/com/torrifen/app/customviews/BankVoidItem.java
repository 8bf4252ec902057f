/*
 * A list item with no bound data: it inflates the bank_item_void layout and ignores the position
 * and data it is given, as does updateData.
 */
package com.torrifen.app.customviews;

import android.content.Context;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class BankVoidItem extends BaseItemView {

    public BankVoidItem(Context context) {
        super(context);
    }

    @Override
    public int contentView() {
        return R.layout.bank_item_void;
    }

    @Override
    public void setData(int position, Object data) {

    }

    public void updateData() {

    }
}
