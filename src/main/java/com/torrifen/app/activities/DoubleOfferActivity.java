/*
 * Shows an offer screen for a BankPrice passed in the launching intent under "item", and hands
 * display and activity results to the injected DoubleOfferView. The activity stays subscribed to
 * EventBus from creation until destruction, so a CloseOfferActivityEvent posted anywhere finishes
 * it.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.eventbus.CloseOfferActivityEvent;
import com.torrifen.app.mainviews.DoubleOfferView;

import de.greenrobot.event.EventBus;

public class DoubleOfferActivity extends AbstractLandlordActivity {
    private static final String TAG = "DoubleOfferActivity";
    @InjectView(R.id.content_view)
    DoubleOfferView view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        EventBus.getDefault().register(this);

        // Injection must follow setContentView, because the view is looked up in the inflated
        // layout, and forwardBundleDataToView then relies on it being set.
        ButterKnife.inject(this);

        forwardBundleDataToView();
    }

    private void forwardBundleDataToView() {
        Log.e(TAG, "DoubleOfferActivity: 1");
        BankPrice item = (BankPrice) getIntent().getSerializableExtra("item");
        view.setData(item);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getFeedbackName() {
        return "DoubleOffer";
    }

    public int layout() {
        return R.layout.activity_double_offer;
    }

    public void onEvent(CloseOfferActivityEvent event) {
        finish();
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are passed on without calling super, so the view decides what each request code
		// means.
		view.onActivityResult(requestCode, resultCode, data);
	}
}
