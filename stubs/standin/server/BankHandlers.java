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
 * BankService and AdsService. Store purchases are paid out only for receipts marked paid: the
 * purchases a test pays through the store stand-in (stubs/com/mill/coders/purchases) carry, as
 * signature, the Base64 SHA-256 of the purchase JSON. Any other receipt is refused, so an unpaid
 * purchase never pays.
 */
final class BankHandlers {

    /**
     * Store products, by SKU: name as the bank lists it, price, coins, cash. The game makes a
     * listed name's SKU from its last dot-separated part, and the SKU of its double offer (the
     * follow-up it shows after a purchase) from the SKU's last character, so listed names end in
     * their number.
     */
    private static final Map<String, Object[]> PRODUCTS = new LinkedHashMap<>();
    static final String SKU_PREFIX = "com.torrifen.tycoon.";
    static final String OTO_SKU = SKU_PREFIX + "starter5", LEVEL_UP_SKU = SKU_PREFIX + "levelup_offer";
    /**
     * The newcomer (head start) bundle, listed while the player is at most at level 5: the game
     * offers the listed name containing "headstart" and its player tier (5 when none is stored).
     */
    static final String HEADSTART_SKU = SKU_PREFIX + "newcomer_headstart5", HEADSTART_SKILL = "banker";
    static final int HEADSTART_MAX_LEVEL = 5;
    /**
     * Cash refills paid in coins: refillType, coins. The game shows the refill type as the
     * percentage of the player's cash tank (World.moneyLimit) that the refill adds.
     */
    private static final long[][] REFILLS = {{10, 10}, {50, 45}, {100, 80}};
    static final int ADS_PER_DAY = 5;
    static final long AD_COINS = 5, AD_PAPERWORK_SECONDS = 120;

    static {
        PRODUCTS.put(SKU_PREFIX + "coins1", new Object[]{"bank.coins1", 0.99f, 100L, 0L});
        PRODUCTS.put(SKU_PREFIX + "coins2", new Object[]{"bank.coins2", 4.99f, 600L, 0L});
        PRODUCTS.put(SKU_PREFIX + "coins3", new Object[]{"bank.coins3", 9.99f, 1400L, 0L});
        PRODUCTS.put(SKU_PREFIX + "cash4", new Object[]{"bank.cash4", 2.99f, 50L, 2_000_000L});
        // The one-time offer: listed as a bundle too while it is open, as the game finds its
        // store price among the listed bundles'.
        PRODUCTS.put(OTO_SKU, new Object[]{"bank.starter5", 1.99f, 200L, 1_000_000L});
        // Double offers: as many coins again as the bundle bought, for its price.
        for (int i = 1; i <= 5; i++) {
            PRODUCTS.put(SKU_PREFIX + "doubleoffer" + i, new Object[]{SKU_PREFIX + "doubleoffer" + i, 0f, 0L, 0L});
        }
        PRODUCTS.put(HEADSTART_SKU, new Object[]{HEADSTART_SKU, 1.99f, 250L, 500_000L});
        PRODUCTS.put(LEVEL_UP_SKU, new Object[]{LEVEL_UP_SKU, 2.99f, 300L, 1_500_000L});
        for (Object[] p : PRODUCTS.values()) {
            if (((String) p[0]).startsWith("bank.")) {
                Object[] doubled = PRODUCTS.get(doubleOffer((String) p[0]));
                doubled[1] = p[1];
                doubled[2] = p[2];
            }
        }
    }

    private BankHandlers() {
    }

    static void register(GameServer s, World w) {
        s.route("GET", "/landlord/bank/prices", c -> {
            Player player = c.player();
            List<Object> prices = new ArrayList<>();
            for (Map.Entry<String, Object[]> e : PRODUCTS.entrySet()) {
                Object[] p = e.getValue();
                if (((String) p[0]).startsWith("bank.") && !(e.getKey().equals(OTO_SKU) && player.otoPurchased)) {
                    prices.add(obj("name", p[0], "price", p[1], "reward", p[2], "amount", p[3],
                            "rewards", List.of(reward((Long) p[2], (Long) p[3])),
                            "followUp", obj("name", doubleOffer((String) p[0]),
                                    "rewards", List.of(reward((Long) PRODUCTS.get(doubleOffer((String) p[0]))[2], 0)))));
                }
            }
            if (player.level <= HEADSTART_MAX_LEVEL && !player.headstartPurchased) {
                Object[] p = PRODUCTS.get(HEADSTART_SKU);
                Map<String, Object> skill = reward(0, 0);
                skill.put("skillName", HEADSTART_SKILL);
                skill.put("plusLevels", 1);
                prices.add(obj("name", p[0], "price", p[1], "reward", p[2], "amount", p[3],
                        "rewards", List.of(reward((Long) p[2], 0), reward(0, (Long) p[3]), skill)));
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
                    p.cash += refillCash(p, r);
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
                    PropertyHandlers.moveAgent(p);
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

    /** SKU of the double offer that follows the bundle listed under the name. */
    private static String doubleOffer(String name) {
        return SKU_PREFIX + "doubleoffer" + name.charAt(name.length() - 1);
    }

    /** Reward (the Kotlin model): coins and cash of a bundle. */
    private static Map<String, Object> reward(long coins, long cash) {
        return obj("coins", coins, "cash", cash, "applicableForCoinPromotions", coins > 0, "skillName", "", "plusLevels", 0);
    }

    /** BankPrice list of the cash refills. */
    private static List<Object> refills(Call c) {
        Player p = c.player();
        List<Object> list = new ArrayList<>();
        for (long[] r : REFILLS) {
            list.add(obj("name", "refill." + r[0], "refillType", r[0], "coinPrice", r[1], "amount", refillCash(p, r)));
        }
        return list;
    }

    /** Cash a refill adds: its percentage of the player's cash tank. */
    private static long refillCash(Player p, long[] refill) {
        return World.moneyLimit(p) * refill[0] / 100;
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
        if (sku.equals(HEADSTART_SKU)) {
            p.headstartPurchased = true;
            p.skills.merge(HEADSTART_SKILL, 1, Integer::sum);
        }
        p.spent = true;
        w.announce(p, "Thank you for your purchase: +" + product[2] + " coins" + ((Long) product[3] > 0 ? ", +$" + product[3] : "") + ".");
        return obj("sku", sku, "coins", p.coins, "cash", p.cash);
    }

    /** Base64 SHA-256 of the text, the signature that the tests put on the purchases they pay. */
    static String sha256(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
