/*
 * Reuses UserShareHolderItem's binding and coloring unchanged but inflates the offer layout
 * instead, so that layout must provide the same view ids the parent binds.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.torrifen.app.R;

public class UserOfferView extends UserShareHolderItem {

    public UserOfferView(Context context) {
        this(context, null);
    }

    public UserOfferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int contentView() {
        return R.layout.view_user_offer;
    }
}
