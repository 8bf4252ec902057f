package com.torrifen.app.activities;

import android.os.Bundle;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.eventbus.CloseOfferActivityEvent;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.mainviews.AssetOfferView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

/**
 * Offer to one shareholder of an asset. The shareholder and the asset arrive as JSON under
 * "shareholderUser" and "assetItem", the asset's value under "fullPrice". The screen closes once
 * the offer is sent (CloseOfferActivityEvent) or on EventFinishActivity.
 */
public class AssetOfferActivity extends BaseActivity {

    @InjectView(R.id.content_view)
    AssetOfferView view;

    @Override
    protected int layout() {
        return R.layout.activity_asset_offer;
    }

    @Override
    protected String getFeedbackName() {
        return "AssetOffer";
    }

    @Override
    protected String toolbarTitle() {
        return Utilities.getString(R.string.asset_offer_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // Without extras nothing is bound and the form stays empty.
        if (extras != null) {
            Gson gson = new Gson();
            ShareHoldersOwners.ShareHolderUser shareHolderUser = gson.fromJson(
                    extras.getString(Routing.SHAREHOLDER_USER), ShareHoldersOwners.ShareHolderUser.class);
            AssetItem assetItem = gson.fromJson(extras.getString(Routing.ASSET_ITEM), AssetItem.class);

            view.bind(extras.getLong(Routing.FULL_PRICE), shareHolderUser, assetItem);
        }
    }

    @Override
    public void onPause() {
        // Pairs with the register in onResume.
        EventBus.getDefault().unregister(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public void onEvent(CloseOfferActivityEvent event) {
        finish();
    }

    public void onEvent(EventFinishActivity event) {
        finish();
    }

    /**
     * Posted by the asset banner.
     */
    public void onEvent(MapEvent event) {
        startActivity(Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload()));
    }
}
