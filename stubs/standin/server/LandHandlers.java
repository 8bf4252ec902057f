// Stand-in for the game server's land (BuyLando) endpoints (see GameServer).
package standin.server;

import static standin.server.GameServer.LAND;
import static standin.server.GameServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.GameServer.GameError;
import standin.server.World.Land;
import standin.server.World.LandOffer;
import standin.server.World.Player;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * BuyLandoService: the world is cut into square land tiles (World.TILE degrees) that players buy
 * from the bank, sell back, and trade by offers; the biggest landowner of each one-degree region
 * is its king. Replies are not wrapped in "response"; offer actions answer with a status of
 * "success" or "fail" and a message, as the game reads them.
 */
final class LandHandlers {

    private static final double TAX = 1.1;
    private static final int MAX_SPAN = 10;

    private LandHandlers() {
    }

    static void register(GameServer s, World w) {
        s.route("POST", LAND + "/get_tiles", c -> {
            c.player();
            JsonObject b = c.json();
            int span = Math.max(1, Math.min(MAX_SPAN, integer(b, "span", 3)));
            int row = World.tileRow(number(b, "lat")), col = World.tileCol(number(b, "lon"));
            List<Object> tiles = new ArrayList<>();
            Map<String, Object> avatars = new LinkedHashMap<>();
            for (int r = row - span; r <= row + span; r++) {
                for (int k = col - span; k <= col + span; k++) {
                    tiles.add(tile(w, r, k, number(b, "player_lat"), number(b, "player_lon")));
                    Land land = w.lands.get(World.tileKey(r, k));
                    if (land != null) {
                        avatars.put(land.owner.id, obj("id", land.owner.id, "name", land.owner.name(), "url", land.owner.photo));
                    }
                }
            }
            return obj("result", obj("tiles", tiles, "avatars", new ArrayList<>(avatars.values()), "config", config()));
        });
        s.route("POST", LAND + "/tile_details", c -> {
            c.player();
            JsonObject b = c.json();
            return obj("result", result(w, integer(b, "row", 0), integer(b, "col", 0), number(b, "player_lat"), number(b, "player_lon")));
        });
        s.route("POST", LAND + "/buy", c -> {
            Player p = c.player();
            JsonObject b = c.json();
            int row = integer(b, "row", 0), col = integer(b, "col", 0);
            String key = World.tileKey(row, col);
            if (w.lands.containsKey(key)) {
                throw new GameError(409, "ASSET_ERROR", "This land already has an owner: make an offer instead.");
            }
            if (World.distance(number(b, "player_lat"), number(b, "player_lon"), centre(row, true), centre(col, false)) > World.MAX_BUY_RANGE_METERS) {
                throw new GameError(409, "ASSET_ERROR", "This land is too far away to buy.");
            }
            if (lands(w, p).size() >= World.landLimit(p)) {
                throw new GameError(409, "ASSETS_LIMIT", "You own all the land you may: learn Land Tycoon to own more.");
            }
            long price = World.landPrice(row, col);
            if ("coins".equals(AccountHandlers.string(b, "method"))) {
                w.chargeCoins(p, World.landCoins(row, col));
            } else {
                w.chargeCash(p, Math.round(price * TAX));
            }
            Land land = new Land(row, col);
            land.owner = p;
            land.paid = price;
            w.lands.put(key, land);
            w.addExperience(p, price / 1000 + 1);
            return obj("status", "success", "row", row, "col", col);
        });
        s.route("POST", LAND + "/sell", c -> {
            Player p = c.player();
            JsonObject b = c.json();
            Land land = w.lands.get(World.tileKey(integer(b, "row", 0), integer(b, "col", 0)));
            if (land == null || land.owner != p) {
                throw new GameError(404, "ASSET_ERROR", "You do not own this land.");
            }
            long earned = land.paid - land.paid * World.LAND_SELL_TAX / 100;
            w.lands.remove(World.tileKey(land.row, land.col));
            w.landOffers.removeIf(o -> o.row == land.row && o.col == land.col);
            p.cash += earned;
            return obj("status", "Land sold for $" + earned);
        });
        s.route("POST", LAND + "/get_portfolio", c -> {
            Player p = c.player();
            JsonObject b = c.json();
            Player owner = b.has("player_id") ? w.player(AccountHandlers.string(b, "player_id")) : p;
            double south = number(b, "left_lat"), west = number(b, "left_lon"), north = number(b, "right_lat"), east = number(b, "right_lon");
            List<Object> list = new ArrayList<>();
            for (Land land : lands(w, owner)) {
                double lat = centre(land.row, true), lon = centre(land.col, false);
                if (north == south || (lat >= south && lat <= north && lon >= west && lon <= east)) {
                    list.add(result(w, land.row, land.col, lat, lon));
                }
            }
            int offset = Math.min(list.size(), integer(b, "offset", 0)), count = integer(b, "count", 0);
            int end = count > 0 ? Math.min(list.size(), offset + count) : list.size();
            return obj("result", new ArrayList<>(list.subList(offset, end)), "total_count", list.size());
        });
        s.route("POST", LAND + "/get_kings", c -> {
            c.player();
            JsonObject b = c.json();
            double south = number(b, "left_lat"), west = number(b, "left_lon"), north = number(b, "right_lat"), east = number(b, "right_lon");
            List<Object> kings = new ArrayList<>();
            for (Map.Entry<Integer, Map<Player, long[]>> region : regions(w).entrySet()) {
                double lat = regionLat(region.getKey()) + World.REGION / 2, lon = regionLon(region.getKey()) + World.REGION / 2;
                if (north != south && (lat < south - 1 || lat > north + 1 || lon < west - 1 || lon > east + 1)) {
                    continue;
                }
                Player king = null;
                for (Map.Entry<Player, long[]> e : region.getValue().entrySet()) {
                    king = king == null || e.getValue()[0] > region.getValue().get(king)[0] ? e.getKey() : king;
                }
                long[] held = region.getValue().get(king);
                long total = 0;
                for (Land land : lands(w, king)) {
                    total += land.paid;
                }
                kings.add(obj("shape_id", region.getKey(), "player_id", king.id, "player_name", king.name(), "player_url", king.photo,
                        "value", held[0], "player_lands", (int) held[1], "player_total_value", total, "player_max_bost", 0, "localBoost", 0,
                        "count", (int) held[1], "country", World.country(lat, lon), "player_country", World.country(lat, lon),
                        "admin", regionName(region.getKey()), "admin_1", regionName(region.getKey()), "title", "King of " + regionName(region.getKey()),
                        "color", "#FFC107", "from_date", date(World.now()), "boosts", new ArrayList<>(), "lat", lat, "lon", lon,
                        "area", World.REGION * World.REGION, "centroid", point(lat, lon), "shape", polygon(region.getKey())));
            }
            return obj("result", obj("kings", kings));
        });
        s.route("POST", LAND + "/get_kings_candidates", c -> {
            c.player();
            String admin = AccountHandlers.string(c.json(), "admin_1");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Map<Player, long[]>> region : regions(w).entrySet()) {
                if (regionName(region.getKey()).equals(admin)) {
                    List<Map.Entry<Player, long[]>> owners = new ArrayList<>(region.getValue().entrySet());
                    owners.sort((x, y) -> Long.compare(y.getValue()[0], x.getValue()[0]));
                    for (Map.Entry<Player, long[]> e : owners) {
                        list.add(obj("playerId", e.getKey().id, "name", e.getKey().name(), "url", e.getKey().photo, "value", e.getValue()[0],
                                "count", (int) e.getValue()[1], "rank", list.size() + 1, "maxBoost", 0));
                    }
                }
            }
            return obj("result", list);
        });
        s.route("POST", LAND + "/get_shapes", c -> {
            c.player();
            List<Object> shapes = new ArrayList<>();
            JsonElement ids = c.json().get("shapes_ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    int region = id.getAsInt();
                    double s0 = regionLat(region), w0 = regionLon(region), s1 = s0 + World.REGION, w1 = w0 + World.REGION;
                    List<Object> ring = List.of(List.of(w0, s0), List.of(w1, s0), List.of(w1, s1), List.of(w0, s1), List.of(w0, s0));
                    shapes.add(obj("shape_id", region, "name", regionName(region), "type", "region", "admin_1_name", regionName(region),
                            "centroid", point(s0 + World.REGION / 2, w0 + World.REGION / 2), "shape", polygon(region),
                            "coordinates", List.of(ring)));
                }
            }
            return obj("result", obj("shapes", shapes));
        });
        s.route("POST", LAND + "/offers_received", c -> {
            Player p = c.player();
            for (Land land : lands(w, p)) {
                if (!land.offered) {
                    land.offered = true;
                    Player buyer = w.rivals.get(Math.floorMod(World.tileKey(land.row, land.col).hashCode(), w.rivals.size()));
                    w.landOffers.add(new LandOffer(w.newId(), land.row, land.col, buyer, p, land.paid * 115 / 100));
                }
            }
            List<Object> list = new ArrayList<>();
            for (LandOffer o : w.landOffers) {
                if ((o.to == p && o.counter == 0) || (o.from == p && o.counter > 0)) {
                    list.add(obj("id", (int) o.id, "row", o.row, "col", o.col, "name", "Land " + World.tileKey(o.row, o.col),
                            "offer_price", o.price, "counter_price", o.counter, "base_price", o.price, "type", o.counter > 0 ? "counter" : "offer",
                            "from_player_id", o.from.id, "from_player_id_name", o.from.name(), "from_player_id_url", o.from.photo,
                            "to_player_id", o.to.id, "to_player_id_name", o.to.name(), "to_player_id_url", o.to.photo,
                            "lat", centre(o.row, true), "lon", centre(o.col, false), "marketValuation", World.landPrice(o.row, o.col),
                            "timestamp", World.now()));
                }
            }
            return obj("result", list);
        });
        s.route("POST", LAND + "/offer_action", c -> {
            Player p = c.player();
            JsonObject b = c.json();
            String action = String.valueOf(AccountHandlers.string(b, "action"));
            if (action.equals("place")) {
                return placeOffer(w, p, b);
            }
            LandOffer o = null;
            for (LandOffer offer : w.landOffers) {
                o = offer.id == integer(b, "offer_id", -1) ? offer : o;
            }
            if (o == null || (o.from != p && o.to != p)) {
                return fail("This offer is no longer open.");
            }
            Land land = w.lands.get(World.tileKey(o.row, o.col));
            switch (action) {
                case "accept":
                    boolean counter = "counter".equals(AccountHandlers.string(b, "type"));
                    if (counter ? o.from != p || o.counter == 0 : o.to != p) {
                        return fail("You cannot accept this offer.");
                    }
                    long price = counter ? o.counter : o.price;
                    if (!o.from.rival && o.from.cash < price) {
                        return fail(o.from.name() + " does not have $" + price + ".");
                    }
                    sell(w, land, o.from, price);
                    return obj("status", "success", "msg", "Land sold for $" + price);
                case "counter":
                    long asked = b.has("counter_price") ? b.get("counter_price").getAsLong() : 0;
                    if (o.to != p || asked <= o.price) {
                        return fail("A counter-offer must ask for more than the offer.");
                    }
                    if (!o.from.rival) {
                        o.counter = asked;
                        return obj("status", "success", "msg", "Counter-offer sent to " + o.from.name());
                    }
                    // A rival pays up to a fifth more than it offered.
                    if (asked <= o.price * 6 / 5) {
                        sell(w, land, o.from, asked);
                        return obj("status", "success", "msg", o.from.name() + " accepted: land sold for $" + asked);
                    }
                    w.landOffers.remove(o);
                    return fail(o.from.name() + " turned down $" + asked + ".");
                case "cancel":
                case "reject":
                    w.landOffers.remove(o);
                    return obj("status", "success", "msg", "Offer closed");
                default:
                    return fail("Unknown action " + action);
            }
        });
    }

    /** The player offers the owner cash for a tile; a rival owner counters at once. */
    private static Object placeOffer(World w, Player p, JsonObject b) {
        int row = integer(b, "row", 0), col = integer(b, "col", 0);
        Land land = w.lands.get(World.tileKey(row, col));
        long price = Math.round(number(b, "offer_price"));
        if (land == null || land.owner == p) {
            return fail(land == null ? "Nobody owns this land: buy it instead." : "This land is yours.");
        }
        if (price <= 0 || p.cash < price) {
            return fail("You do not have $" + price + ".");
        }
        LandOffer offer = new LandOffer(w.newId(), row, col, p, land.owner, price);
        w.landOffers.add(offer);
        if (land.owner.rival) {
            offer.counter = Math.max(price + 1, land.paid * 6 / 5);
        }
        return obj("status", "success", "msg", "Offer sent to " + land.owner.name());
    }

    /** Hands the tile to the buyer for the price, and closes its offers. */
    private static void sell(World w, Land land, Player buyer, long price) {
        Player seller = land.owner;
        buyer.cash -= buyer.rival ? 0 : price;
        seller.cash += price;
        land.owner = buyer;
        land.paid = price;
        land.offered = false;
        w.landOffers.removeIf(o -> o.row == land.row && o.col == land.col);
        w.announce(seller, buyer.name() + " bought your land " + World.tileKey(land.row, land.col) + " for $" + price + ".");
    }

    private static Map<String, Object> fail(String msg) {
        return obj("status", "fail", "msg", msg);
    }

    /** Tile: a tile of the map as get_tiles lists it. */
    private static Map<String, Object> tile(World w, int row, int col, double playerLat, double playerLon) {
        Map<String, Object> tile = result(w, row, col, playerLat, playerLon);
        tile.put("cLat", tile.get("clat"));
        tile.put("cLon", tile.get("clon"));
        tile.put("rent", tile.get("rent_7_days"));
        tile.put("tax_coins", 1.0);
        tile.put("light", 0);
        tile.put("max_buy_range_meters_exceeded",
                World.distance(playerLat, playerLon, centre(row, true), centre(col, false)) > World.MAX_BUY_RANGE_METERS);
        return tile;
    }

    /** Result: a tile with its price, owner and value. */
    private static Map<String, Object> result(World w, int row, int col, double playerLat, double playerLon) {
        double lat0 = World.tileLat(row), lon0 = World.tileLon(col), lat1 = lat0 + World.TILE, lon1 = lon0 + World.TILE;
        double lat = centre(row, true), lon = centre(col, false);
        Land land = w.lands.get(World.tileKey(row, col));
        long value = land == null ? World.landPrice(row, col) : land.paid;
        int region = World.region(lat, lon);
        return obj("id", World.tileKey(row, col), "row", row, "col", col, "lat", lat, "lon", lon, "clat", lat, "clon", lon,
                "coordinates", List.of(List.of(lat0, lon0), List.of(lat0, lon1), List.of(lat1, lon0), List.of(lat1, lon1)),
                "owner", land == null ? null : land.owner.id, "playerId", land == null ? null : land.owner.id,
                "price", World.landPrice(row, col), "value", value, "tax", TAX, "price_coins", World.landCoins(row, col),
                "coins_buy", "true", "multiplier", "1.0", "rent_7_days", value * 7 / 100, "sell_bank_tax", World.LAND_SELL_TAX,
                "country", World.country(lat, lon), "country_name", World.country(lat, lon), "admin_1", regionName(region),
                "admin_1_name", regionName(region), "transaction_date", land == null ? null : date(land.boughtAt),
                "config", config());
    }

    /** A time as the game reads land dates: "yyyy-MM-dd HH:mm:ss", in the game's time zone. */
    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }

    /** Config of the land map. */
    private static Map<String, Object> config() {
        return obj("maxShownTax", 30, "max_buy_range_meters", World.MAX_BUY_RANGE_METERS);
    }

    private static List<Land> lands(World w, Player p) {
        List<Land> list = new ArrayList<>();
        for (Land land : w.lands.values()) {
            if (land.owner == p) {
                list.add(land);
            }
        }
        list.sort((a, b) -> Long.compare(a.boughtAt, b.boughtAt));
        return list;
    }

    /** For each region with land, each owner's land value and tile count there. */
    private static Map<Integer, Map<Player, long[]>> regions(World w) {
        Map<Integer, Map<Player, long[]>> regions = new LinkedHashMap<>();
        for (Land land : w.lands.values()) {
            int region = World.region(centre(land.row, true), centre(land.col, false));
            long[] held = regions.computeIfAbsent(region, k -> new LinkedHashMap<>()).computeIfAbsent(land.owner, k -> new long[2]);
            held[0] += land.paid;
            held[1]++;
        }
        return regions;
    }

    private static double centre(int index, boolean row) {
        return (row ? World.tileLat(index) : World.tileLon(index)) + World.TILE / 2;
    }

    private static double regionLat(int region) {
        return Math.floorDiv(region, 360) - 90;
    }

    private static double regionLon(int region) {
        return Math.floorMod(region, 360) - 180;
    }

    private static String regionName(int region) {
        return "Region " + region;
    }

    /** GeoJSON point, longitude first. */
    private static String point(double lat, double lon) {
        return "{\"type\":\"Point\",\"coordinates\":[" + lon + "," + lat + "]}";
    }

    /** GeoJSON polygon of a region. */
    private static String polygon(int region) {
        double s = regionLat(region), w = regionLon(region), n = s + World.REGION, e = w + World.REGION;
        return "{\"type\":\"Polygon\",\"coordinates\":[[[" + w + "," + s + "],[" + e + "," + s + "],[" + e + "," + n + "],[" + w + ","
                + n + "],[" + w + "," + s + "]]]}";
    }

    private static double number(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : 0;
    }

    private static int integer(JsonObject o, String name, int otherwise) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : otherwise;
    }
}
