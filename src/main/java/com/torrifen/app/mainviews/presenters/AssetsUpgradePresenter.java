package com.torrifen.app.mainviews.presenters;

import com.google.gson.JsonObject;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetsUpgrade;
import com.torrifen.app.backend.models.helpermodels.UpgradeItem;
import com.torrifen.app.mainviews.AssetsUpgradeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the upgrades a venue can still get and buys them. Loading takes two steps: the upgrade
 * catalogue (names, icons, bonuses) first, then the venue's available upgrades with their prices.
 */
public class AssetsUpgradePresenter extends BasePresenter<AssetsUpgradeView> {

    public AssetsUpgradePresenter(AssetsUpgradeView view) {
        super(view);
    }

    /**
     * Step one: the catalogue keyed by upgrade id, from the cache when there is one. The view then
     * asks for step two itself.
     */
    public void initUpgradeHashMap() {
        upgradeApi.getUpgrades(new Callback<List<UpgradeItem>>() {
            @Override
            public void success(List<UpgradeItem> upgradeItems, Response response) {
                if (isViewDetached()) {
                    return;
                }
                HashMap<String, UpgradeItem> upgradeItemHashMap = new HashMap<>();
                for (UpgradeItem item : upgradeItems) {
                    upgradeItemHashMap.put(item.getId(), item);
                }
                view.setUpgradeItemHashMap(upgradeItemHashMap);
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideProgressBar();
                handleError(error);
            }
        }, true);
    }

    /**
     * Step two: the venue's available upgrades, less those in ownedUpgradeIds (the venue's
     * upgrades and those bought on this screen). The list may be null, and then nothing is
     * left out.
     */
    public void loadUpgrades(String venueId, final ArrayList<String> ownedUpgradeIds) {
        buyPropertiesApi.getUpgrades(venueId, new Callback<BaseResponse<AssetsUpgrade>>() {
            @Override
            public void success(BaseResponse<AssetsUpgrade> upgradesResponse, Response response) {
                if (isViewDetached()) {
                    return;
                }
                List<AssetsUpgrade.Upgrade> upgrades = new ArrayList<>();
                for (AssetsUpgrade.Upgrade upgrade : upgradesResponse.getResponse().getAvailable()) {
                    if (ownedUpgradeIds == null || !ownedUpgradeIds.contains(upgrade.getUpgradeId())) {
                        upgrades.add(upgrade);
                    }
                }
                view.hideProgressBar();
                view.hideRefreshingView();
                // setItems records whether any upgrade is cheap enough, which the tutorial reads,
                // so it has to come first.
                view.setItems(upgrades);
                if (upgrades.isEmpty()) {
                    view.showEmptyView();
                } else {
                    view.hideEmptyView();
                }
                view.setTutorialView(upgrades.size());
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideProgressBar();
                view.hideRefreshingView();
                handleError(error);
            }
        });
    }

    /**
     * position is the upgrade's row. After a purchase the price is taken off the stored coin
     * balance before the row is removed, since the view reads the price from that row.
     */
    public boolean buyUpgrade(final int position, String venueId, final String upgradeId) {
        if (isViewDetached()) {
            return false;
        }
        view.showActionProgressBar();
        buyPropertiesApi.buyUpgrade(venueId, upgradeId, new Callback<BaseResponse<JsonObject>>() {
            @Override
            public void success(BaseResponse<JsonObject> buyResponse, Response response) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                view.addBoughtItemId(upgradeId);
                view.addAssetsId(upgradeId);
                view.updateCoinBalance(position);
                view.removeItem(position);
                if (view.getUpgradesCount() == 0) {
                    view.showEmptyView();
                }
                view.showInformDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                if (isViewDetached()) {
                    return;
                }
                view.hideActionProgressBar();
                handleError(error);
            }
        });
        return true;
    }
}
