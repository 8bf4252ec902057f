/*
 * A list header item holding a special-offer label, a percentage text and a timer view from its
 * layout. After inflation it fills in the label text. setData ignores its arguments, so the other
 * two views are left as the layout defines them.
 */
package com.torrifen.app.activities;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.customviews.TimerTextView;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class SpecialOfferItemView extends BaseItemView {

    @InjectView(R.id.special_offers_label)
    TextView labelView;

    @InjectView(R.id.offer_percentage_value)
    TextView offerPercentageTextView;

    @InjectView(R.id.timer_text_view)
    TimerTextView timerTextView;

    public SpecialOfferItemView(final Context context) {
        super(context);
    }

    @Override
    public void afterInflate() {
        // The regex matches the literal placeholder "%1$s" and removes it, leaving the rest of the
        // sentence. For example, "Active for %1$s" becomes "Active for ", so the timer view can
        // show the time next to it.
        labelView.setText(Utilities.getString(R.string.banker_offer_active_for_x).replaceAll("\\%1\\$s", ""));
    }

    @Override
    public void setData(final int position, final Object data) {
    }

    @Override
    public int contentView() {
        return R.layout.item_view_header_special_offer;
    }


}
