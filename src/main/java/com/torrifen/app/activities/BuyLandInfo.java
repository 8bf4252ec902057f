/*
 * Hosts the land info view under the common toolbar and forwards onDestroy to it after the
 * activity's own teardown.
 */
package com.torrifen.app.activities;

import android.os.Bundle;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.mainviews.BuyLandInfoView;

public class BuyLandInfo extends BaseActivity {

    @InjectView(R.id.buy_land_info)
    BuyLandInfoView view;

    String receiptRaw;

    @Override
    protected String getFeedbackName() {
        return "Wolrld Map";
    }

    @Override
    protected int layout() {
        return R.layout.activity_buy_land_info;
    }

    @Override protected String toolbarTitle() {
        return Utilities.getString(R.string.menu_bank);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the text set from toolbarTitle() during BaseActivity setup, so this string is
        // the one that stays visible.
        setTitle("Wolrld Map");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view.onDestroy();
    }
}
