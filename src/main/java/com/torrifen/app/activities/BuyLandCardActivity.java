/*
 * Shows the purchase card for one map tile together with its seven-day rent. onCreate reads the
 * tile as JSON, a tax limit and the player's coordinates. It asks the land API for the tile's
 * details to fill the rent label. It then hands the view the tile, a purchase request body built
 * from stored preferences, and the tax limit. A bus finish event closes the screen and asks other
 * subscribers to switch screens and refresh the portfolio for this tile. Bus events arrive only
 * from onResume to onPause.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetsValuationModel;
import com.torrifen.app.backend.models.helpermodels.LandItem;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.backend.models.requests.BuyLandBody;
import com.torrifen.app.backend.models.requests.TailDetailsBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.eventbus.RefreshPortfolioEvent;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.BuyLandCardView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BuyLandCardActivity extends BaseActivity {
    @InjectView(R.id.buyLandCardView)
    BuyLandCardView view;

    private AssetsValuationModel assetsValuation;

    MenuItem viewShareholders;

    /**
     * Null means no value; onCreateOptionsMenu applies it only once it holds true or false.
     */
    private final AtomicReference<Boolean> hasShareHolders = new AtomicReference<>();

    private Tile tile;
    /**
     * Passed unchanged from the "maxShownTax" extra to the card view; 0 when the extra is absent.
     */
    private int maxShownTax;
    private double playersLocationLat, playersLocationLon;

    private void failed(RetrofitError error) {
        if (this.isFinishing()) {
            return;
        }

        errorsManager.handleError(this, error);
    }

    private void loadAssetsValuation() {
    }

    private void getRent(Tile item) {
        BuyLandoApi buyLandoApi = new BuyLandoApi();

        // The rent query sends the tile's row and column with the coordinates from the extras, not
        // the stored location used for the purchase body.
        buyLandoApi.getTailDetails(new TailDetailsBody(item.getRow(), item.getCol(), playersLocationLat, playersLocationLon), new Callback<LandItem>() {
            @Override
            public void success(LandItem landItem, final Response response) {
                // A reply without a result object surfaces here as a NullPointerException and is
                // shown as a short toast instead of crashing.
                try {
                    view.setRentLabel(landItem.getResult().getRent_7_days());
                } catch (NullPointerException e) {
                    Toast.makeText(BuyLandCardActivity.this, R.string.alert_title_ooops, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                failed(error);
            }
        });

    }

    private void showShareholders() {
    }

    @Override
    protected String getFeedbackName() {
        return "AssetsValuation";
    }

    @Override
    public int layout() {
        return R.layout.activity_buy_card_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for REQUEST_CODE_REFRESH closes this screen and reports RESULT_OK to its
        // caller.
        if (requestCode == AssetsUpgradeActivity.REQUEST_CODE_REFRESH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                tile = new Gson().fromJson(extras.getString("assetItem"), Tile.class);
                maxShownTax = extras.getInt("maxShownTax");
                playersLocationLat = extras.getDouble("playerLocationLat");
                playersLocationLon = extras.getDouble("playerLocationLon");

                getRent(tile);
            } catch (JsonSyntaxException ex) {
                // Malformed JSON skips the rent request and leaves tile null, which the check
                // below turns into closing the screen.
                Toast.makeText(this, getString(R.string.alert_title_sorry), Toast.LENGTH_LONG).show();
            }
        }

        // Without a tile there is nothing to show, so the screen closes before the view is
        // touched.
        if (tile == null) {
            finish();
            return;
        }

        view.setupView(tile, setupBody(), maxShownTax);
    }

    /**
     * Builds the purchase request from the stored player ID and the stored location, which must
     * read "lat,lon". Example: "51.5,-0.12" splits into "51.5" and "-0.12", giving lat 51.5 and
     * lon -0.12. A value with no comma, or a part that is not a number, throws during parsing.
     */
    private BuyLandBody setupBody() {
        String playerId = AppPreferences.getString(PrefsKeys.PLAYER_ID);
        String location = AppPreferences.getString(PrefsKeys.PLAYER_LOCATION);

        String[] latLon = location.split(",", 2);
        double lat = Double.parseDouble(latLon[0]);
        double lon = Double.parseDouble(latLon[1]);

        return new BuyLandBody(tile.getRow(), tile.getCol(), playerId, lat, lon, "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_asset_valuation, menu);

        viewShareholders = menu.findItem(R.id.action_view_shareholders);
        viewShareholders.setTitle(viewShareholders.getTitle().toString().toUpperCase());

        Boolean showMenu = hasShareHolders.get();
        if (showMenu != null) {
            viewShareholders.setVisible(showMenu);
        }

        return true;
    }

    @SuppressWarnings("unused")
    public void onEvent(EventFinishActivity event) {
        this.finish();

        // After closing, other subscribers receive ShowScreen(6) and a portfolio refresh for this
        // tile.
        EventBus.getDefault().post(new ShowScreen(6));
        EventBus.getDefault().post(new RefreshPortfolioEvent(tile, true));
    }

    @SuppressWarnings("unused")
    public void onEvent(MapEvent event) {
        startActivity(Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_view_shareholders) {
            finish();
        } else if (AppPreferences.getBoolean(PrefsKeys.TUTORIAL_FINISHED)) {
            showShareholders();
            return true;
        } else {
            AlertDialogActivity.showTutorialNotFinished(this);
            return false;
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
        loadAssetsValuation();
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
