/*
 * Shows the offer screen for one tile and closes when the offer gets an answer over the event bus.
 * The tile JSON and the player's coordinates from the launching intent go straight to the offer
 * view. The view is paused and refreshed together with the activity's bus registration.
 */
package com.torrifen.app.activities;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.eventbus.EventAcceptRejectOffer;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.eventbus.ShowScreen;
import com.torrifen.app.mainviews.BuyLandOfferView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

public class BuyLandMakeOfferActivity extends BaseActivity {

    @InjectView(R.id.content_view_buylando)
    BuyLandOfferView view;

    private Tile tile;
    private double player_lat;
    private double player_lon;

    /**
     * Without extras the view still receives a null tile and coordinates of 0.
     */
    private void forwardBundleDataToView() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            tile = new Gson().fromJson(extras.getString("assetItem"), Tile.class);
            player_lat = extras.getDouble("playerLat");
            player_lon = extras.getDouble("playerLon");
        }

        view.setModel(tile, player_lat, player_lon);
    }

    @Override
    protected String getFeedbackName() {
        return "OfferDetails";
    }

    @Override
    protected int layout() {
        return R.layout.activity_buylando_make_offer_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        forwardBundleDataToView();
    }

    @SuppressWarnings("unused")
    public void onEvent(EventAcceptRejectOffer event) {
        // Only "fail" and "success" produce a toast; any status, including others, still sets
        // RESULT_OK and closes the screen.
        if (event.getItem().getStatus().contentEquals("fail")) {
            Toast.makeText(this, "Error : " + event.getItem().getMsg(), Toast.LENGTH_SHORT).show();
        }

        if (event.getItem().getStatus().contentEquals("success")) {
            Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
        }

        setResult(RESULT_OK);
        finish();

    }

    @SuppressWarnings("unused")
    public void onEvent(EventFinishActivity event) {
        finish();

        EventBus.getDefault().post(new ShowScreen(6));
    }

    @SuppressWarnings("unused")
    public void onEvent(MapEvent event) {
        startActivity(Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload()));
    }

    @Override
    public void onPause() {
        // Bus events stop before the view is paused; onResume mirrors this by registering before
        // the view refreshes.
        super.onPause();
        EventBus.getDefault().unregister(this);
        view.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Runs on every resume, including the first one after onCreate, so the view reloads each
        // time the screen returns.
        view.updateData();
    }

}
