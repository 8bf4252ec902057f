package com.torrifen.app.testing;

import static org.junit.Assert.fail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.enums.PrefsKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the offers, announcements and marketplace tests share: the signed-in player's earlier play
 * on the stand-in server (shares bought and their paperwork done, straight through its HTTP API
 * with the player's token), waiting while the game's delayed handlers run, and the rows a list
 * shows.
 */
public final class ServerPlay {

    private ServerPlay() {
    }

    /** One call to the stand-in server as the signed-in player; the answer's JSON. */
    public static JsonElement call(String method, String path, String body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(GameTestSupport.server() + path).openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("x-fs-token", AppPreferences.getString(PrefsKeys.AUTH_TOKEN));
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = http.getResponseCode();
            InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String text = bytes.toString(StandardCharsets.UTF_8.name());
            if (status >= 400) {
                throw new AssertionError(method + " " + path + " answered " + status + ": " + text);
            }
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Buys the given shares of each of count venues around the place that have them free, and
     * finishes each one's paperwork with coins, as the player could have done before. Returns
     * the venue ids.
     */
    public static List<String> ownShares(double lat, double lon, int count, long shares) {
        JsonArray nearby = call("POST", "/landlord/assets/nearby",
                "{\"location\":{\"lat\":" + lat + ",\"lon\":" + lon + "}}").getAsJsonObject().getAsJsonArray("response");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : nearby) {
            JsonObject item = e.getAsJsonObject();
            JsonObject owned = item.getAsJsonObject("owned");
            if (ids.size() < count && owned.get("self").getAsLong() + owned.get("others").getAsLong() + shares <= 1000) {
                String id = item.getAsJsonObject("venue").get("id").getAsString();
                call("GET", "/landlord/assets/" + id + "/buy/" + shares, null);
                call("GET", "/landlord/assets/" + id + "/complete", null);
                ids.add(id);
            }
        }
        if (ids.size() < count) {
            fail("only " + ids.size() + " venues with " + shares + " free shares around " + lat + "," + lon);
        }
        return ids;
    }

    /**
     * Offers $1 for a share of each of count venues around the place that a rival holds shares
     * of, as the player could have done before; each rival answers with a counter-offer. Returns
     * the venue ids.
     */
    public static List<String> offerToRivals(double lat, double lon, int count) {
        JsonArray nearby = call("POST", "/landlord/assets/nearby",
                "{\"location\":{\"lat\":" + lat + ",\"lon\":" + lon + "}}").getAsJsonObject().getAsJsonArray("response");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : nearby) {
            String id = e.getAsJsonObject().getAsJsonObject("venue").get("id").getAsString();
            JsonArray owners = call("GET", "/landlord/assets/" + id + "/owners", null).getAsJsonObject()
                    .getAsJsonObject("response").getAsJsonArray("owners");
            for (JsonElement owner : owners) {
                String seller = owner.getAsJsonObject().get("playerId").getAsString();
                if (ids.size() < count && seller.startsWith("rival-") && !ids.contains(id)) {
                    call("POST", "/landlord/estateagent/offer",
                            "{\"venueId\":\"" + id + "\",\"seller\":\"" + seller + "\",\"share\":1,\"amount\":1}");
                    ids.add(id);
                }
            }
        }
        if (ids.size() < count) {
            fail("only " + ids.size() + " venues of rivals around " + lat + "," + lon);
        }
        return ids;
    }

    /**
     * Buys, with cash, the land tile the place lies in (tiles of 0.0025 degrees), standing on it.
     * Returns the tile as the land offers name it, "Land row_col".
     */
    public static String ownLand(double lat, double lon) {
        long row = (long) Math.floor((lat + 90) / 0.0025), col = (long) Math.floor((lon + 180) / 0.0025);
        call("POST", "/bl/api/v1.0/buy", "{\"row\":" + row + ",\"col\":" + col + ",\"player_lat\":" + lat
                + ",\"player_lon\":" + lon + ",\"method\":\"cash\"}");
        return "Land " + row + "_" + col;
    }

    /** The venue as the server describes it (its name, address and category). */
    public static JsonObject venue(String venueId) {
        return call("GET", "/landlord/venues/" + venueId, null).getAsJsonObject().getAsJsonObject("response");
    }

    /** The player's shares of the venue on the server (0 when none). */
    public static long sharesOf(String venueId) {
        JsonArray properties = call("GET", "/landlord/portfolio/self", null).getAsJsonObject()
                .getAsJsonObject("response").getAsJsonArray("properties");
        for (JsonElement e : properties) {
            JsonObject asset = e.getAsJsonObject().getAsJsonObject("asset");
            if (asset.get("venueId").getAsString().equals(venueId)) {
                return asset.get("shares").getAsLong();
            }
        }
        return 0;
    }

    /**
     * Like GameTestSupport.waitUntil, and lets the main looper's clock run too, for the screens
     * that show their data from delayed handlers.
     */
    public static void waitWithDelays(String what, BooleanSupplier condition) {
        GameTestSupport.waitUntil(what, condition, Duration.ofMillis(100));
    }

    /** Lays the list out on a phone-sized screen and returns the rows it shows. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
