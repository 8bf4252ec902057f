/*
 * Shows a purchase timer for an asset and at once stacks the certificate-purchase screen on top of
 * it for a result. Data arrives as intent extras: JSON for the asset and timer models, floats for
 * the bought part and percent, and a serializable offer item. EventBus registration spans only
 * onResume to onPause. So this screen handles finish, map and rewarded-video events only while in
 * the foreground, not while the certificate screen covers it.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.backend.models.helpermodels.PropertyOfferItem;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.EventRefreshBank;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.eventbus.RewardedVideoFinished;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.AssetsBuyTimerView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

public class AssetsBuyTimerActivity extends BaseActivity {

    private static final String TAG = AssetsBuyCertificateActivity.class.getSimpleName();

    @InjectView(R.id.view_assets_buy_timer)
    AssetsBuyTimerView assetsBuyTimerView;

    @Override
    protected String getFeedbackName() {
        return "AssetsBuyTimer";
    }

    @Override
    public int layout() {
        return R.layout.activity_assets_buy_timer;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both models are parsed from JSON with Gson. The same asset item, offer price and
            // bought percent go on to the certificate screen, which opens with request code 1
            // right after the timer view is bound.
            AssetTimerModel assetTimerModel = new Gson().fromJson(bundle.getString("assetTimerModel"), AssetTimerModel.class);

            AssetItem assetItem = new Gson().fromJson(bundle.getString("assetItem"), AssetItem.class);
            float offerPrice = bundle.getFloat("partBought");
                assetsBuyTimerView.bind(assetItem, assetTimerModel);
            startActivityForResult(Routing.startAssetsCertificateActivity(assetItem, offerPrice, bundle.getFloat("assetItemBoughtPercent"), this), 1);
        }

        setTitle(R.string.alert_property_purchased);

        // Read even when there are no extras; an absent OFFER_EXTRA yields null, which is passed
        // to setModel as is.
        PropertyOfferItem offerItem = (PropertyOfferItem) (getIntent().getSerializableExtra("OFFER_EXTRA"));
        assetsBuyTimerView.setModel(offerItem);
    }

    public void onEvent(EventFinishActivity event) {
        setResult(RESULT_OK, new Intent());

        // Posts ShowScreen(1) at once, then after 500 ms posts EventRefreshBank and finishes, so
        // the refresh request goes out just before this screen closes.
        EventBus.getDefault().post(new ShowScreen(1));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventRefreshBank());
                finish();
            }
        }, 500);
    }

    public void onEvent(MapEvent event) {
        startActivity(Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload()));
    }

    public void onEvent(RewardedVideoFinished event) {
        // A finished rewarded video replaces this screen with the main activity.
        Intent intent = MainActivity.createIntent(this);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }


}
