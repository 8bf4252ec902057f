package com.torrifen.app.testing;

import static com.torrifen.app.testing.GameTestSupport.waitUntil;

import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.retrofit.apis.PlayersApi;

import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * What the reward tests (videos, daily reward, gamble) share: the server's answer to one of the
 * game's own API calls, and the signed-in player's coins as the server counts them.
 */
public final class RewardsTestSupport {

    private RewardsTestSupport() {
    }

    /** Makes the call and waits for the server's answer; a refusal fails the test. */
    public static <T> T answer(String what, Consumer<Callback<T>> call) {
        Object[] answer = new Object[1];
        call.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                answer[0] = t;
            }

            @Override
            public void failure(RetrofitError error) {
                answer[0] = new AssertionError(what + " failed: " + error.getMessage());
            }
        });
        waitUntil(what, () -> answer[0] != null);
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) answer[0];
        return t;
    }

    /** The signed-in player's coins on the server. */
    public static long coins() {
        return answer("the player's figures", (Callback<PlayerInfoModel> c) -> new PlayersApi().getCurrentPlayer(c)).getStatement().getCoins();
    }
}
