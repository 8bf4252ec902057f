/*
 * Shows the upgrade screen for one asset and hands the list of bought upgrade IDs back to the
 * caller. onCreate rebuilds the asset and its timer model from JSON extras. It replaces the timer
 * model's coin count with the stored player balance, then binds both, with the incoming upgrade ID
 * list, to the upgrade view. Leaving by back, by any menu item, or by a finish event from the bus
 * puts the view's bought IDs under "upgradesIds" with RESULT_OK. The bus subscription lasts only
 * from onResume to onPause.
 */
package com.torrifen.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.customviews.TutorialView;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.EventFinishActivity;
import com.torrifen.app.eventbus.EventOpenFragment;
import com.torrifen.app.eventbus.MapEvent;
import com.torrifen.app.mainviews.AssetsUpgradeView;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.misc.Routing;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AssetsUpgradeActivity extends BaseActivity {

    /**
     * Request code for starting this screen; AssetsValuationActivity and BuyLandCardActivity close
     * themselves with RESULT_OK when a result with this code comes back OK.
     */
    public static final int REQUEST_CODE_REFRESH = 1;

    private ArrayList<String> assetsIds;

    @InjectView(R.id.view_asset_upgrade)
    AssetsUpgradeView assetsUpgradeView;

    @InjectView(R.id.turorial)
    TutorialView tutorialView;


    @Override
    protected String getFeedbackName() {
        return "AssetsUpgrade";
    }

    @Override
    public int layout() {
        return R.layout.activity_assets_upgrade;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();

        intent.putExtra("upgradesIds",assetsUpgradeView.getBoughtItemsId());
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            AssetItem assetItem = new Gson().fromJson(extras.getString("assetItem"), AssetItem.class);

            AssetTimerModel assetTimerModel = new Gson().fromJson(extras.getString("assetTimerModel"), AssetTimerModel.class);

            // The stored balance overrides whatever coin value the serialized timer model carried,
            // so the view starts from the current balance.
            long userBalace = AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE);
            assetTimerModel.setCoins(userBalace);

            assetsIds = (ArrayList<String>) extras.getSerializable("upgradesIds");

            assetsUpgradeView.bind(assetItem, assetTimerModel, assetsIds);
        }

        setTitle(R.string.property_upgrade_title);
    }

    @SuppressWarnings("unused")
    public void onEvent(EventFinishActivity event) {
        Intent intent = new Intent();

        intent.putExtra("upgradesIds",assetsUpgradeView.getBoughtItemsId());
        setResult(RESULT_OK, intent);
        finish();

        EventBus.getDefault().post(new EventOpenFragment("", 1));
    }

    @SuppressWarnings("unused")
    public void onEvent(MapEvent event) {
        startActivity(Routing.startMapActivity(this, "", MapType.PROPERTY, event.getPayload()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        intent.putExtra("upgradesIds",assetsUpgradeView.getBoughtItemsId());
        setResult(RESULT_OK, intent);

        // The result is set before the base handler runs, because
        // BaseActivity.onOptionsItemSelected finishes the screen on every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Checked first so onPause does not unregister a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // The balance text is refreshed on every return to the foreground, not only on creation.
        assetsUpgradeView.setCoinsBalanceText();
    }


}
