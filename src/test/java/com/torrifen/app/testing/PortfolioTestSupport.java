package com.torrifen.app.testing;

import static com.torrifen.app.testing.GameTestSupport.gameServer;
import static com.torrifen.app.testing.GameTestSupport.signUpAsGuest;
import static com.torrifen.app.testing.GameTestSupport.waitUntil;

import com.google.gson.JsonObject;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.AssetItem;
import com.torrifen.app.backend.models.helpermodels.AssetTimerModel;
import com.torrifen.app.backend.models.requests.AssetsNearby;
import com.torrifen.app.backend.retrofit.apis.BuyPropertiesApi;
import com.torrifen.app.enums.PrefsKeys;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A signed-up guest who owns a venue, bought the way the buying screens buy it (BuyPropertiesApi:
 * venues nearby, buy shares, finish the paperwork), for the portfolio, selling, shareholder and
 * upgrade tests; and the server's answer to one of the game's API calls.
 */
public final class PortfolioTestSupport {

    /** Level, coins and cash the owner is given: past the offer (8) and marketplace (13) levels. */
    public static final int LEVEL = 13;
    public static final long COINS = 500, CASH = 5_000_000;

    private PortfolioTestSupport() {
    }

    /**
     * Signs a guest up, raises them on the stand-in server and buys every share of a venue that
     * is left: one with a rival shareholder who holds less than half when withRival, else one
     * nobody owns. The paperwork is finished, so the venue can be opened, sold and upgraded.
     * Returns the venue as the nearby list showed it before buying.
     */
    public static AssetItem signUpOwningVenue(boolean withRival) {
        signUpAsGuest();
        String playerId = AppPreferences.getString(PrefsKeys.PLAYER_ID);
        gameServer().setPlayer(playerId, LEVEL, COINS, CASH);
        BuyPropertiesApi api = new BuyPropertiesApi();
        // Each player looks in a place of their own, so earlier tests' purchases are not in the way.
        float lat = 45f + Math.floorMod(playerId.hashCode(), 500) * 0.05f;
        for (int tries = 0; tries < 20; tries++, lat += 0.03f) {
            AssetsNearby place = new AssetsNearby(lat, 5f);
            BaseResponse<List<AssetItem>> nearby = answer("the venues nearby", c -> api.getAssets(place, c));
            for (AssetItem item : nearby.getResponse()) {
                long others = item.getOwned().getOthers();
                if (item.getOwned().getSelf() == 0 && (withRival ? others > 0 && others < 500 : others == 0)) {
                    String id = item.getVenue().getId();
                    BaseResponse<AssetTimerModel> bought = answer("the purchase", c -> api.buyAsset(id, (int) (1000 - others), c));
                    BaseResponse<JsonObject> done = answer("the paperwork", c -> api.complete(id, c));
                    return item;
                }
            }
        }
        throw new AssertionError("no venue to buy");
    }

    /**
     * Makes one of the game's API calls and waits, on the main looper, for the server's answer;
     * a failure fails the test.
     */
    public static <T> T answer(String what, Consumer<Callback<T>> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                result.set(t);
            }

            @Override
            public void failure(RetrofitError error) {
                result.set(error);
            }
        });
        waitUntil(what, () -> result.get() != null);
        if (result.get() instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) result.get();
            throw new AssertionError(what + " failed: " + error.getBody(), error);
        }
        @SuppressWarnings("unchecked")
        T t = (T) result.get();
        return t;
    }
}
