/*
 * Shows the shareholders of one asset, together with its full price and its price in coins. The
 * asset arrives as a JSON string extra "assetItem" and is parsed with Gson. When both price extras
 * are present, they are used directly. Otherwise the valuation is requested from the backend for
 * the asset's venue, and the view is bound again when the answer arrives. The view is also bound
 * right away in either case, so without price extras it first shows zero prices. While resumed,
 * the activity listens for map events and opens the property map.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetsValuationModel;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.mainviews.ShareHoldersView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareholdersActivity extends BaseActivity {
    @InjectView(R.id.shareHoldersView) ShareHoldersView shareHoldersView;

    private AssetItem assetItem;

    /**
     * Both stay 0 unless they come from extras; prices fetched from the backend go straight to the
     * view and are not stored here.
     */
    private long coinsPrice;
    private long fullPrice;

    @Override
    protected int layout() {
        return R.layout.activity_shareholders;
    }

    @Override
    protected String getFeedbackName() {
        return "ShareHolders";
    }


    @Override
    protected String toolbarTitle() {
        return Utilities.getString(R.string.shareholders_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // Without extras nothing is parsed or bound, and the view keeps its inflated state.
        if (extras != null) {
            Gson gson = new Gson();

            assetItem = gson.fromJson(extras.getString("assetItem"), AssetItem.class);

            // Both keys must be present. If only one is there, the backend is asked instead and
            // the extra that was there is ignored.
            if (extras.containsKey("fullPrice") && extras.containsKey("coinPrice")) {
                fullPrice = extras.getLong("fullPrice");
                coinsPrice = extras.getLong("coinPrice");
            } else {
                buyPropertiesApi.getAssetsValuation(
                        this.assetItem.getVenue().getId(),
                        new Callback<BaseResponse<AssetsValuationModel>>() {
                            @Override
                            public void failure(RetrofitError error) {
                                // Responses that arrive after the screen has started closing are
                                // dropped, so no error handling or binding runs on a finishing
                                // activity.
                                if (isFinishing()) {
                                    return;
                                }

                                errorsManager.handleError(ShareholdersActivity.this, error);
                            }

                            @Override
                            public void success(BaseResponse<AssetsValuationModel> assetsValuationModelBaseResponse, Response response) {
                                if (isFinishing()) {
                                    return;
                                }

                                // Replaces the zero prices from the earlier bind with the fetched
                                // valuation and the coin price for the whole asset.
                                shareHoldersView.bindData(
                                        ShareholdersActivity.this.assetItem,
                                        assetsValuationModelBaseResponse.getResponse().getValuation().getValuation(),
                                        assetsValuationModelBaseResponse.getResponse().getCoinsPriceForWhole()
                                );
                            }
                        }
                );
            }

            // This runs synchronously before any backend callback, so the fetched values always
            // arrive second and overwrite these.
            shareHoldersView.bindData(assetItem, fullPrice, coinsPrice);
        }
    }

    @Override
    public void onPause() {
        // Unregistering here mirrors the registration in onResume, so map events are handled only
        // while the screen is in the foreground.
        EventBus.getDefault().unregister(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public void onEvent(final MapEvent event) {
        Intent startIntent = Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload());

        startActivity(startIntent);
    }
}
