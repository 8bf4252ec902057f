// Stand-in for the game server's bank and rewarded-video endpoints (see GameServer).
package standin.server;

import static standin.server.GameServer.obj;
import static standin.server.GameServer.wrap;
import static standin.server.AccountHandlers.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.server.GameServer.Call;
import standin.server.GameServer.GameError;
import standin.server.World.Player;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * BankService and AdsService. Store purchases are paid out only for receipts the game's store
 * stand-in (stubs/com/mill/coders/purchases) marked paid: its test-paid purchases carry, as
 * signature, the Base64 SHA-256 of the purchase JSON. Any other receipt is refused, so an unpaid
 * purchase never pays.
 */
final class BankHandlers {

    /** Store products, by SKU: name as the bank lists it, price, coins, cash. */
    private static final Map<String, Object[]> PRODUCTS = new LinkedHashMap<>();
    static final String SKU_PREFIX = "com.torrifen.tycoon.";
    static final String OTO_SKU = SKU_PREFIX + "starter_offer", LEVEL_UP_SKU = SKU_PREFIX + "levelup_offer";
    /** Cash refills paid in coins: refillType, coins, cash. */
    private static final long[][] REFILLS = {{1, 10, 100_000}, {2, 45, 500_000}, {3, 80, 1_000_000}};
    static final int ADS_PER_DAY = 5;
    static final long AD_COINS = 5, AD_PAPERWORK_SECONDS = 120;

    static {
        PRODUCTS.put(SKU_PREFIX + "coins_small", new Object[]{"bank.coins_small", 0.99f, 100L, 0L});
        PRODUCTS.put(SKU_PREFIX + "coins_medium", new Object[]{"bank.coins_medium", 4.99f, 600L, 0L});
        PRODUCTS.put(SKU_PREFIX + "coins_large", new Object[]{"bank.coins_large", 9.99f, 1400L, 0L});
        PRODUCTS.put(SKU_PREFIX + "cash_pack", new Object[]{"bank.cash_pack", 2.99f, 50L, 2_000_000L});
        PRODUCTS.put(OTO_SKU, new Object[]{OTO_SKU, 1.99f, 200L, 1_000_000L});
        PRODUCTS.put(LEVEL_UP_SKU, new Object[]{LEVEL_UP_SKU, 2.99f, 300L, 1_500_000L});
    }

    private BankHandlers() {
    }

    static void register(GameServer s, World w) {
        s.route("GET", "/landlord/bank/prices", c -> {
            c.player();
            List<Object> prices = new ArrayList<>();
            for (Object[] p : PRODUCTS.values()) {
                if (((String) p[0]).startsWith("bank.")) {
                    prices.add(obj("name", p[0], "price", p[1], "reward", p[2], "amount", p[3],
                            "rewards", List.of(reward((Long) p[2], (Long) p[3]))));
                }
            }
            return wrap(obj("prices", prices));
        });
        s.route("GET", "/landlord/bundles/android", c -> wrap(refills(c)));
        s.route("GET", "/landlord/refill", c -> wrap(refills(c)));
        s.route("GET", "/landlord/refill/{type}", c -> {
            Player p = c.player();
            for (long[] r : REFILLS) {
                if (r[0] == c.longParam("type")) {
                    w.chargeCoins(p, r[1]);
                    p.cash += r[2];
                    return obj("coins", p.coins, "cash", p.cash);
                }
            }
            throw new GameError(404, "PRODUCT_NOT_FOUND", "No refill " + c.param("type"));
        });
        s.route("POST", "/landlord/buy-android", c -> buy(c, w, null));
        s.route("POST", "/landlord/bundles/android-catappult/{bundleName}", c -> buy(c, w, null));
        s.route("POST", "/landlord/level-up-offer/android/{level}", c -> buy(c, w, LEVEL_UP_SKU));
        s.route("GET", "/landlord/level-up-offer/android", c -> {
            Object[] p = PRODUCTS.get(LEVEL_UP_SKU);
            return wrap(obj("bundle", obj("name", LEVEL_UP_SKU, "platform", "android",
                    "rewards", List.of(reward((Long) p[2], 0), reward(0, (Long) p[3]))), "valueForPlayer", 5 * c.player().level));
        });
        s.route("POST", "/config/landlord/tracking/adhoc/android/bank/consumption", c -> {
            c.player();
            return obj("sku", string(c.json(), "sku"), "consumed", true);
        });

        // AdsService: a token for one reward, claimed once.
        s.route("GET", "/landlord/video-ads/ad-reward-token/coins", c -> token(w, c.player(), "coins", null));
        s.route("GET", "/landlord/video-ads/ad-reward-token/daily-reward", c -> token(w, c.player(), "dailyReward", null));
        s.route("GET", "/landlord/video-ads/ad-reward-token/paperwork/{venueID}", c -> {
            Player p = c.player();
            w.holding(p, w.venue(c.param("venueID")));
            return token(w, p, "paperworkReduction", c.param("venueID"));
        });
        s.route("GET", "/landlord/video-ads/ad-reward-token/move-property-agent", c -> {
            Player p = c.player();
            World.AdToken t = new World.AdToken(p, "movePropertyAgent", null);
            w.adTokens.put(t.token, t);
            return wrap(obj("token", t.token, "nextPossibleClaimAt", p.agentNextMove));
        });
        s.route("POST", "/landlord/video-ads/ad-reward-claim/{token}", c -> {
            Player p = c.player();
            World.AdToken t = w.adTokens.remove(c.param("token"));
            if (t == null || t.player != p) {
                throw new GameError(404, "AD_TOKEN_NOT_FOUND", "This video reward was already claimed or never given.");
            }
            long today = World.day(World.now());
            switch (t.kind) {
                case "coins":
                    p.coins += AD_COINS;
                    break;
                case "dailyReward":
                    // Doubles today's daily reward: paid now if already claimed, else with the claim.
                    if (p.dailyDoubledDay == today) {
                        throw new GameError(409, "DAILY_REWARD_ALREADY_CLAIMED", "Today's daily reward is already doubled.");
                    }
                    p.dailyDoubledDay = today;
                    p.coins += p.dailyClaimDay == today ? AccountHandlers.DAILY[p.streak - 1] : 0;
                    break;
                case "paperworkReduction":
                    World.Holding h = w.holding(p, w.venue(t.venueId));
                    h.paperworkEnd = Math.max(0, h.paperworkEnd - AD_PAPERWORK_SECONDS * 1000);
                    break;
                default:
                    p.agentNextMove = 0;
            }
            p.adsWatched++;
            return obj("reward", t.kind);
        });
    }

    static int adsLeft(Player p) {
        if (p.adDay != World.day(World.now())) {
            p.adDay = World.day(World.now());
            p.adsWatched = 0;
        }
        return Math.max(0, ADS_PER_DAY - p.adsWatched);
    }

    /** AdsTokenModel; no token once today's videos are used up. */
    private static Object token(World w, Player p, String kind, String venueId) {
        int left = adsLeft(p);
        if (left == 0) {
            return wrap(obj("videoAdsLeft", 0));
        }
        World.AdToken t = new World.AdToken(p, kind, venueId);
        w.adTokens.put(t.token, t);
        return wrap(obj("token", t.token, "videoAdsLeft", left));
    }

    /** OneTimeOffer: the starter bundle, until bought. */
    static Map<String, Object> oneTimeOffer(Player p) {
        Object[] oto = PRODUCTS.get(OTO_SKU);
        return obj("bundle", obj("bundleName", OTO_SKU, "coinsReward", oto[2], "cashReward", oto[3], "slots", 1,
                "expiry", java.time.Instant.ofEpochMilli(p.created + 7 * World.DAY).toString()),
                "expiry", p.created + 7 * World.DAY, "purchased", p.otoPurchased);
    }

    /** Reward (the Kotlin model): coins and cash of a bundle. */
    private static Map<String, Object> reward(long coins, long cash) {
        return obj("coins", coins, "cash", cash, "applicableForCoinPromotions", coins > 0, "skillName", "", "plusLevels", 0);
    }

    /** BankPrice list of the cash refills. */
    private static List<Object> refills(Call c) {
        c.player();
        List<Object> list = new ArrayList<>();
        for (long[] r : REFILLS) {
            list.add(obj("name", "refill." + r[0], "refillType", r[0], "coinPrice", r[1], "amount", r[2]));
        }
        return list;
    }

    /**
     * Pays out a store purchase (PurchaseServerPost) once: the receipt must be one the store
     * stand-in paid, for a known product (the only one allowed when only is not null).
     */
    private static Object buy(Call c, World w, String only) {
        Player p = c.player();
        JsonObject body = c.json();
        JsonObject receipt = body.has("receipt") && body.get("receipt").isJsonObject() ? body.getAsJsonObject("receipt") : new JsonObject();
        String json = string(receipt, "originalJson"), signature = string(receipt, "signature");
        if (json == null || signature == null || !signature.equals(sha256(json))) {
            throw new GameError(403, "INVALID_RECEIPT", "The store has not paid for this purchase.");
        }
        JsonElement purchase = JsonParser.parseString(json);
        String sku = string(purchase.getAsJsonObject(), "productId");
        if (sku == null || !sku.equals(string(body, "sku")) || !"0".equals(string(purchase.getAsJsonObject(), "purchaseState"))) {
            throw new GameError(403, "INVALID_RECEIPT", "The receipt is not for this purchase.");
        }
        Object[] product = PRODUCTS.get(sku);
        if (product == null || (only != null && !only.equals(sku))) {
            throw new GameError(404, "PRODUCT_NOT_FOUND", "No product " + sku);
        }
        if (!w.receipts.add(json)) {
            throw new GameError(409, "PAYMENT_ALREADY_PROCESSED", "This purchase was already paid out.");
        }
        p.coins += (Long) product[2];
        p.cash += (Long) product[3];
        p.otoPurchased |= sku.equals(OTO_SKU);
        p.spent = true;
        w.announce(p, "Thank you for your purchase: +" + product[2] + " coins" + ((Long) product[3] > 0 ? ", +$" + product[3] : "") + ".");
        return obj("sku", sku, "coins", p.coins, "cash", p.cash);
    }

    /** Base64 SHA-256 of the text, the signature the store stand-in puts on purchases it paid. */
    static String sha256(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
