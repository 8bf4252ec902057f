/*
 * Shows the valuation of one asset and offers a menu entry for its shareholders when the asset has
 * owners. loadAssetsValuation chains two requests on the venue ID. The valuation result feeds the
 * view's calculations and is kept for the shareholders screen, and the owners list then decides
 * whether the shareholders entry is visible. That decision is stored in hasShareHolders because
 * the request can finish before or after the options menu exists, and both onCreateOptionsMenu and
 * the owners callback apply it. Valuations reload in onRestart, and an OK upgrade result closes
 * this screen with RESULT_OK.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetsValuationModel;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.mainviews.AssetsValuationView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AssetsValuationActivity extends BaseActivity {
    private AssetItem assetItem;

    @InjectView(R.id.assetsValuationView)
    AssetsValuationView view;

    private float partBought;
    private boolean isAgentProperty;

    private AssetsValuationModel assetsValuation;

    /**
     * Null until onCreateOptionsMenu runs; the owners callback checks for that before changing its
     * visibility.
     */
    MenuItem viewShareholders;

    /**
     * Null while the owners answer is unknown, then true when there is at least one owner and
     * false when there are none.
     */
    private final AtomicReference<Boolean> hasShareHolders = new AtomicReference<>();

    /**
     * Errors arriving after the screen started finishing are dropped instead of being shown over a
     * closing activity.
     */
    private void failed(RetrofitError error) {
        if (this.isFinishing())
            return;

        errorsManager.handleError(this, error);
    }

    private void loadAssetsValuation() {
        final String venueId = assetItem.getVenue().getId();

        if (buyPropertiesApi != null && venueId != null) {
            buyPropertiesApi.getAssetsValuation(venueId, new Callback<BaseResponse<AssetsValuationModel>>
                    () {
                @Override
                public void failure(RetrofitError error) {
                    failed(error);
                }

                @Override
                public void success(BaseResponse<AssetsValuationModel> model, Response response) {
                    if (isFinishing())
                        return;

                    // A null body becomes a failure carrying the request URL, so it takes the same
                    // error path as a network error.
                    if (model == null) {
                        failure(RetrofitError.unexpectedError(response.getUrl(), new Throwable
                                ("Null assets " +
                                        "valuation " + "response")));
                        return;
                    }

                    assetsValuation = model.getResponse();
                    assetsValuation.setAgent(isAgentProperty);
                    view.calculateVariables(assetsValuation);

                    // The owners request starts only after a valuation succeeds, so within one
                    // load the entry can turn visible only once a valuation is stored.
                    buyPropertiesApi.getOwners(venueId, new Callback<BaseResponse<ShareHoldersOwners>>() {
                        @Override
                        public void failure(RetrofitError retrofitError) {
                            failed(retrofitError);
                        }

                        @Override
                        public void success(BaseResponse<ShareHoldersOwners> ownersBaseResponse, Response response) {
                            if (isFinishing())
                                return;


                            boolean showMenu = !ownersBaseResponse.getResponse().getOwners().isEmpty();
                            hasShareHolders.set(showMenu);

                            if (viewShareholders != null)
                                viewShareholders.setVisible(showMenu);
                        }
                    });
                }
            });
        }
    }

    /**
     * With a valuation loaded, opens the shareholders screen with the whole-asset money and coin
     * prices; otherwise it only starts a new load, and the entry has to be chosen again.
     */
    private void showShareholders() {
        if(assetsValuation != null) {
        	startActivity(Routing.startShareholdersActivity(assetsValuation.getMoneyPriceForWhole(),
        			assetsValuation.getCoinsPriceForWhole(), assetItem, this));
        } else if (assetItem != null) {
        	loadAssetsValuation();
        }
    }

    @Override
    protected String getFeedbackName() {
        return "AssetsValuation";
    }

    @Override
    public int layout() {
        return R.layout.activity_assets_valuation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result from the upgrade screen passes RESULT_OK on to this screen's caller and
        // closes this screen too.
        if (requestCode == AssetsUpgradeActivity.REQUEST_CODE_REFRESH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "assetId" extra carries the whole asset as JSON; missing float and boolean
            // extras read as 0 and false.
            assetItem = new Gson().fromJson(extras.getString("assetId"), AssetItem.class);
            partBought = extras.getFloat("partBought");
            isAgentProperty = extras.getBoolean("agentProperty");
        }

        if (assetItem != null) {
            view.bind(assetItem, partBought, isAgentProperty);
            loadAssetsValuation();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_asset_valuation, menu);

        viewShareholders = menu.findItem(R.id.action_view_shareholders);
        viewShareholders.setTitle(viewShareholders.getTitle().toString().toUpperCase());

        Boolean showMenu = hasShareHolders.get();
        // Without an owners answer yet, the item keeps the visibility from the menu resource until
        // the callback sets it.
        if (showMenu != null) {
            viewShareholders.setVisible(showMenu);
        }

        return true;
    }

    @SuppressWarnings("unused")
    public void onEvent(MapEvent event) {
        startActivity(Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item closes the screen; the shareholders item is consumed here and never
        // reaches the base handler.
        if(item.getItemId() != R.id.action_view_shareholders) {
            finish();
        } else {
            showShareholders();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        // Reloading on restart refreshes the valuation after another screen, such as the upgrade
        // screen, was on top.
        if (assetItem != null)
            loadAssetsValuation();
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

}
