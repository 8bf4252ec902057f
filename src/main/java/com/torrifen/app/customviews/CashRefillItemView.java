/*
 * A bank row for one cash refill price. setData writes the refill percentage into the label, and,
 * when AppController.isTrumpet() is true, into the button title too. The coin price goes in the
 * button number. The position, cost and item are stored as tags on the inner button. Click
 * listeners are attached to that button, so a handler gets the button view and can read those tags
 * back. getItem reads the item tag, which is null before setData runs.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class CashRefillItemView extends BaseItemView<BankPrice> {
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.button_title_number)
    ButtonTitleNumberIcon buttonTitleNumberIcon;

    public CashRefillItemView(Context context) {
        super(context);
    }

    public final BankPrice getItem() {
        return (BankPrice) buttonTitleNumberIcon.getTag(R.string.item_tag);
    }

    @Override
    public int contentView() {
        return R.layout.bank_item_cash_refill;
    }

    @Override
    public void setData(int position, BankPrice item) {
        text.setText(getString(R.string.global_percentage, item.getRefillType()));
        if(AppController.isTrumpet()) {
            buttonTitleNumberIcon.setText(getString(R.string.global_percentage, item.getRefillType()));
        }
        buttonTitleNumberIcon.setNumberText(String.valueOf(item.getCoinPrice()));
        buttonTitleNumberIcon.setTag(R.string.position_tag, position);
        buttonTitleNumberIcon.setTag(R.string.cost_tag, item.getAmount());
        buttonTitleNumberIcon.setTag(R.string.item_tag, item);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        buttonTitleNumberIcon.setOnClickListener(clickListener);
    }
}
