/*
 * Shows an AssetsBuyCertificateView bound from intent extras and closes with RESULT_OK either on
 * back or when an EventFinishActivity arrives. A MapEvent opens the map in property mode with the
 * event payload. EventBus delivers to this screen only between onResume and onPause, so events
 * posted while it is in the background are not received here.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.mainviews.AssetsBuyCertificateView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

public class AssetsBuyCertificateActivity extends BaseActivity {

    private static final String TAG = AssetsBuyCertificateActivity.class.getSimpleName();

    @InjectView(R.id.view_assets_buy_certificate)
    AssetsBuyCertificateView assetsBuyCertificateView;

    @Override
    protected String getFeedbackName() {
        return "AssetsBuyCertificate";
    }

    @Override
    public int layout() {
        return R.layout.activity_assets_buy_certificate;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            // An InflateException from the base setup is logged and ignored, so the method still
            // reads the extras and sets the title.
            super.onCreate(savedInstanceState);
        } catch (InflateException e) {
            Log.e(TAG, "onCreate: " + e.getMessage());

        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // assetItem arrives as JSON and is parsed with Gson. A missing float key reads as
            // 0.0f, so an absent partBought gives an offer price of 0.
            AssetItem assetItem = new Gson().fromJson(bundle.getString("assetItem"), AssetItem.class);
            float offerPrice = bundle.getFloat("partBought");
            try {
            // Out-of-memory and null-pointer failures from bind are logged and skipped, leaving
            // the view unbound while the activity still opens.
            assetsBuyCertificateView.bind(assetItem, offerPrice, bundle.getFloat("assetItemBoughtPercent"), this);
            } catch (OutOfMemoryError e) {
                Log.e(TAG, "onCreate: " + e.getMessage() );
            } catch (NullPointerException e) {
                Log.e(TAG, "onCreate: " + e.getMessage() );
            }
        }

        setTitle(R.string.purchase_certificate);


    }

    public void onEvent(EventFinishActivity event) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void onEvent(MapEvent event) {
        startActivity(Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload()));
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
