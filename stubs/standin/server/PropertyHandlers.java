// Stand-in for the game server's property endpoints (see GameServer).
package standin.server;

import static standin.server.GameServer.obj;
import static standin.server.GameServer.wrap;
import static standin.server.AccountHandlers.string;

import com.google.gson.JsonObject;

import standin.server.GameServer.Call;
import standin.server.GameServer.GameError;
import standin.server.World.Auction;
import standin.server.World.Holding;
import standin.server.World.Offer;
import standin.server.World.Player;
import standin.server.World.Venue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BuyPropertiesService, PortfolioService, UpgradeService, PropertyOffersService and
 * MarketplaceService: venues near the player, buying shares from the bank (paperwork follows),
 * upgrades, offers between shareholders, the marketplace and selling to the bank.
 */
final class PropertyHandlers {

    /**
     * Upgrades: id, name, rent and valuation bonus in percent, price factor. The id is the name:
     * the game keys a venue's upgrades by id and finds their names among them (UpgradesPresenter),
     * and translates the names (LocalStringController).
     */
    private static final Object[][] UPGRADES = {
            {"WiFi", "WiFi", 2L, 1.0f}, {"Live Music", "Live Music", 3L, 1.5f}, {"Outdoor Area", "Outdoor Area", 5L, 2.5f},
            {"Customer Parking", "Customer Parking", 5L, 3.0f}, {"VIP Area", "VIP Area", 8L, 4.0f}, {"Health Club", "Health Club", 10L, 5.0f}};
    /** Property agent: coins to move it, and its fee on top of the price, in percent. */
    static final long AGENT_MOVE_COINS = 10;
    static final double AGENT_FEE = 5.0;

    private PropertyHandlers() {
    }

    static void register(GameServer s, World w) {
        // BuyPropertiesService
        s.route("POST", "/landlord/assets/nearby", c -> {
            Player p = c.player();
            JsonObject location = c.json().has("location") ? c.json().getAsJsonObject("location") : new JsonObject();
            if (!location.has("lat") || !location.has("lon")) {
                throw new GameError(400, "BAD_REQUEST", "The location is missing.");
            }
            p.lat = location.get("lat").getAsDouble();
            p.lon = location.get("lon").getAsDouble();
            p.located = true;
            List<Object> list = new ArrayList<>();
            for (Venue v : w.venuesAround(p.lat, p.lon, 1)) {
                list.add(World.assetItem(v, p));
            }
            return wrap(list);
        });
        s.route("GET", "/landlord/assets/{id}/valuation", c -> {
            Player p = c.player();
            Venue v = w.venue(c.param("id"));
            return wrap(obj("venueId", v.id, "balance", p.cash, "moneyPriceForWhole", v.valuation, "coinsPriceForWhole", v.coinsPrice(),
                    "taxRate", World.BUY_TAX, "level", 1, "inScopeOfUserLevel", true, "valuation", World.valuation(v, v.valuation)));
        });
        s.route("GET", "/landlord/assets/{id}/complete", c -> {
            Player p = c.player();
            Holding h = w.holding(p, w.venue(c.param("id")));
            long cost = h.underConstruction() ? h.finishCost() : 0;
            w.chargeCoins(p, cost);
            h.paperworkEnd = 0;
            return wrap(obj("fsVenueId", h.venue.id, "coins", cost));
        });
        s.route("GET", "/landlord/assets/{id}/buy/{shares}", c -> buyShares(c, w));
        s.route("GET", "/landlord/assets/{id}/owners", c -> {
            c.player();
            Venue v = w.venue(c.param("id"));
            List<Object> owners = new ArrayList<>();
            for (Holding h : v.holdings.values()) {
                owners.add(obj("playerId", h.player.id, "name", h.player.name(), "shares", h.shares, "photo", h.player.photo));
            }
            return wrap(obj("fsVenueId", v.id, "owners", owners));
        });
        s.route("GET", "/landlord/assets/{id}/upgrades", c -> {
            Player p = c.player();
            Holding h = w.holding(p, w.venue(c.param("id")));
            List<Object> available = new ArrayList<>();
            for (Object[] u : UPGRADES) {
                if (!h.venue.upgrades.contains((String) u[0])) {
                    available.add(obj("upgradeId", u[0], "price", upgradePrice(p, h.venue, u)));
                }
            }
            return wrap(obj("fsVenueId", h.venue.id, "available", available));
        });
        s.route("GET", "/landlord/assets/{venue_id}/upgrades/{upgrade_id}/buy", c -> {
            Player p = c.player();
            Holding h = w.holding(p, w.venue(c.param("venue_id")));
            Object[] u = upgrade(c.param("upgrade_id"));
            if (!h.venue.upgrades.add((String) u[0])) {
                throw new GameError(409, "ASSET_ERROR", h.venue.name + " already has " + u[1] + ".");
            }
            long price = upgradePrice(p, h.venue, u);
            try {
                w.chargeCoins(p, price);
            } catch (GameError e) {
                h.venue.upgrades.remove((String) u[0]);
                throw e;
            }
            long bonus = (Long) u[2];
            h.venue.previousValuation = h.venue.valuation;
            h.venue.valuation += h.venue.valuation * bonus / 100;
            h.venue.rent += h.venue.rent * bonus / 100;
            w.addExperience(p, price * 10);
            w.activity(p, "boughtItem", "Bought " + u[1] + " for " + h.venue.name);
            return wrap(obj("fsVenueId", h.venue.id, "upgradeId", u[0], "coins", price, "valuation", h.venue.valuation));
        });
        s.route("GET", "/landlord/property-agent", c -> {
            Player p = c.player();
            List<Object> properties = new ArrayList<>();
            // The game hires with no city (an empty body): the agent's town is the one it drew.
            String city = p.agentCity;
            if (p.agentHired && p.located) {
                for (Venue v : agentVenues(w, p)) {
                    Map<String, Object> item = World.assetItem(v, p);
                    item.put("agentItem", true);
                    properties.add(item);
                    city = city == null || city.isEmpty() ? v.city : city;
                }
            }
            return wrap(obj("hired", p.agentHired, "properties", properties, "locationChangePrice", AGENT_MOVE_COINS, "cycleLength", "24h",
                    "propertyAgentCostPercentage", AGENT_FEE, "drawnLocationName", city, "nextLocationChange", p.agentNextMove));
        });
        s.route("PUT", "/landlord/property-agent", c -> {
            Player p = c.player();
            if (p.skill("propertyAgent") == 0) {
                throw new GameError(409, "SKILL_REQUIRED", "Learn the Property Agent skill first.");
            }
            p.agentHired = true;
            p.agentCity = c.text();
            return true;
        });
        s.route("DELETE", "/landlord/property-agent", c -> {
            c.player().agentHired = false;
            return true;
        });
        s.route("POST", "/landlord/property-agent/move", c -> {
            Player p = c.player();
            if (!p.agentHired) {
                throw new GameError(409, "SKILL_REQUIRED", "Hire the property agent first.");
            }
            // The game sells this move for locationChangePrice coins (a video moves it for free).
            w.chargeCoins(p, AGENT_MOVE_COINS);
            moveAgent(p);
            return true;
        });
        s.route("POST", "/landlord/estateagent/offer", c -> makeOffer(c, w));

        // PortfolioService
        s.route("GET", "/landlord/portfolio/self", c -> wrap(w.properties(c.player())));
        s.route("GET", "/landlord/portfolio/{playerId}", c -> {
            c.player();
            return wrap(w.properties(w.player(c.param("playerId"))));
        });
        s.route("GET", "/landlord/portfolio/{playerId}/count", c -> {
            c.player();
            return wrap(obj("ownedProperties", w.holdings(w.player(c.param("playerId"))).size()));
        });
        s.route("GET", "/landlord/assets/{id}/marketplace/{shares}", c -> {
            Player p = c.player();
            Holding h = sellable(w, p, c);
            long shares = c.longParam("shares");
            long id = w.newId();
            Auction auction = new Auction(id, h.venue, p, shares, h.venue.value(shares), World.now() + World.AUCTION_MILLIS);
            w.auctions.put(id, auction);
            return wrap(obj("id", String.valueOf(id), "fsVenueId", h.venue.id, "sellerPlayerId", p.id, "shares", shares,
                    "reservePrice", auction.reservePrice, "createdDate", auction.created, "endDate", auction.end,
                    "endsInMs", auction.end - World.now()));
        });
        s.route("GET", "/landlord/assets/{id}/sell/{shares}", c -> {
            Player p = c.player();
            Holding h = sellable(w, p, c);
            long shares = c.longParam("shares");
            long earned = h.venue.value(shares) * (100 - World.INSTANT_SELL_TAX) / 100;
            h.shares -= shares;
            if (h.shares == 0) {
                h.venue.holdings.remove(p.id);
            }
            p.cash += earned;
            w.activity(p, "sellProperty", "Sold " + shares / 10.0 + "% of " + h.venue.name + " to the bank for $" + earned);
            return wrap(obj("fsVenueId", h.venue.id, "earned", earned));
        });

        // UpgradeService
        s.route("GET", "/landlord/info/upgrades", c -> {
            c.player();
            List<Object> list = new ArrayList<>();
            for (Object[] u : UPGRADES) {
                list.add(obj("id", u[0], "name", u[1], "bonus", u[2], "priceFactor", u[3], "icon", "upgrades/" + ((String) u[0]).toLowerCase().replace(' ', '_') + ".png",
                        "colour", "#1E88E5", "textColour", "#FFFFFF", "normal", u[1]));
            }
            return wrap(list);
        });
        s.route("GET", "/landlord/upgrades/{upgradeId}", c -> {
            Player p = c.player();
            Object[] u = upgrade(c.param("upgradeId"));
            List<Object> list = new ArrayList<>();
            for (Holding h : w.holdings(p)) {
                if (!h.venue.upgrades.contains((String) u[0])) {
                    list.add(obj("fsVenueId", h.venue.id, "venueName", h.venue.name, "category", h.venue.categoryId,
                            "price", upgradePrice(p, h.venue, u)));
                }
            }
            return wrap(list);
        });

        // PropertyOffersService: "EstateOfferInfo" offers ask the player to sell; counter-offers
        // ("EstateCounterOfferInfo") answer the player's own offers.
        s.route("GET", "/landlord/venues/{id}", c -> {
            c.player();
            Venue v = w.venue(c.param("id"));
            return wrap(obj("id", v.id, "name", v.name, "address", World.address(v), "category", World.category(v.categoryId)));
        });
        s.route("GET", "/landlord/estateagent/offers", c -> {
            Player p = c.player();
            w.rivalOffers(p);
            List<Object> list = new ArrayList<>();
            for (Offer o : w.offers) {
                if (o.seller == p && o.demanded == 0) {
                    list.add(obj("id", (int) o.id, "type", "EstateOfferInfo", "assetId", holdingId(o.venue, p), "venueId", o.venue.id,
                            "buyerId", o.buyer.id, "buyerName", o.buyer.name(), "buyerPhoto", o.buyer.photo, "sellerId", p.id,
                            "sellerName", p.name(), "share", o.shares, "amount", o.amount, "base_price", o.amount,
                            "marketValuation", o.venue.valuation, "timestamp", o.created));
                } else if (o.buyer == p && o.demanded > 0) {
                    list.add(obj("id", (int) o.id, "counterOfferId", (int) o.id, "type", "EstateCounterOfferInfo", "venueId", o.venue.id,
                            "assetId", holdingId(o.venue, o.seller), "sellerId", o.seller.id, "sellerName", o.seller.name(),
                            "sellerPhoto", o.seller.photo, "buyerId", p.id, "buyerName", p.name(), "share", o.shares,
                            "amount", o.demanded, "demandedAmount", o.demanded, "base_price", o.amount,
                            "marketValuation", o.venue.valuation, "timestamp", o.created));
                }
            }
            return wrap(list);
        });
        s.route("POST", "/landlord/estateagent/accept", c -> {
            Player p = c.player();
            Offer o = offer(w, c.json(), "buyer", p, false);
            w.offers.remove(o);
            w.transfer(o.venue, p, o.buyer, o.shares, o.amount);
            return obj("venueId", o.venue.id, "earned", o.amount);
        });
        s.route("POST", "/landlord/estateagent/reject", c -> {
            Offer o = offer(w, c.json(), "buyer", c.player(), false);
            w.offers.remove(o);
            w.announce(o.buyer, o.seller.name() + " turned down your offer for " + o.venue.name + ".");
            return obj("venueId", o.venue.id);
        });
        s.route("POST", "/landlord/estateagent/counteroffer", c -> {
            Player p = c.player();
            JsonObject body = c.json();
            Offer o = offer(w, body, "buyer", p, false);
            long demanded = body.has("demandedMoney") ? body.get("demandedMoney").getAsLong() : 0;
            if (demanded <= o.amount) {
                throw new GameError(400, "BAD_REQUEST", "A counter-offer must ask for more than the offer.");
            }
            boolean accepted;
            if (o.buyer.rival) {
                // A rival pays up to a fifth more than it offered.
                w.offers.remove(o);
                accepted = demanded <= o.amount * 6 / 5;
                if (accepted) {
                    w.transfer(o.venue, p, o.buyer, o.shares, demanded);
                }
            } else {
                o.demanded = demanded;
                accepted = false;
                w.announce(o.buyer, p.name() + " asks $" + demanded + " for " + o.venue.name + ".");
            }
            String now = java.time.Instant.now().toString();
            return obj("id", o.id, "sellerId", p.id, "buyerId", o.buyer.id, "venueId", o.venue.id, "demandedAmount", demanded,
                    "share", o.shares, "created", java.time.Instant.ofEpochMilli(o.created).toString(),
                    "acceptedOrRejectedDate", o.buyer.rival ? now : null, "accepted", accepted);
        });
        s.route("POST", "/landlord/estateagent/counteroffer/accept", c -> {
            Player p = c.player();
            Offer o = offer(w, c.json(), "seller", p, true);
            w.offers.remove(o);
            w.transfer(o.venue, o.seller, p, o.shares, o.demanded);
            return obj("venueId", o.venue.id, "earned", -o.demanded);
        });
        s.route("POST", "/landlord/estateagent/counteroffer/reject", c -> {
            Offer o = offer(w, c.json(), "seller", c.player(), true);
            w.offers.remove(o);
            return obj("venueId", o.venue.id, "earned", 0);
        });

        // MarketplaceService
        s.route("GET", "/landlord/marketplace", c -> {
            Player p = c.player();
            w.rivalAuctions();
            List<Object> list = new ArrayList<>();
            for (Auction a : w.auctions.values()) {
                long left = Math.max(0, a.end - World.now());
                list.add(obj("auction", obj("id", a.id, "fsVenueId", a.venue.id, "sellerPlayerId", a.seller.id, "shares", a.shares,
                        "reservePrice", a.reservePrice, "createdDate", a.created, "endDate", a.end, "endInMs", left),
                        // Before the first bid the highest bid is the asking (reserve) price; the
                        // time left is in seconds (MarketplaceItem.setTimeEnd).
                        "venue", World.venue(a.venue), "valuation", a.venue.valuation, "sharesForSale", a.shares, "numBids", a.numBids,
                        "highestBid", Math.max(a.highestBid, a.reservePrice), "isHighestBidder", a.highestBidder == p,
                        "hasMadeBid", a.bidders.contains(p.id), "auctionEndsIn", left / 1000, "timeEnd", a.end, "result", 0));
            }
            return wrap(list);
        });
        s.route("POST", "/landlord/marketplace/{assetId}/bid/{auctionId}", c -> {
            Player p = c.player();
            Auction a = w.auctions.get(c.longParam("auctionId"));
            if (a == null || !a.venue.id.equals(c.param("assetId"))) {
                throw new GameError(404, "AUCTION_EXCEPTION", "This auction has ended.");
            }
            long bid = c.body != null && c.body.isJsonPrimitive() ? c.body.getAsLong() : 0;
            if (a.seller == p) {
                throw new GameError(409, "AUCTION_EXCEPTION", "You cannot bid on your own auction.");
            }
            if (bid < a.reservePrice || bid <= a.highestBid) {
                throw new GameError(409, "AUCTION_EXCEPTION", "Bid more than $" + Math.max(a.reservePrice - 1, a.highestBid) + ".");
            }
            w.chargeCash(p, bid);
            if (a.highestBidder != null) {
                a.highestBidder.cash += a.highestBid;
                w.announce(a.highestBidder, "You were outbid on " + a.venue.name + ".");
            }
            a.highestBid = bid;
            a.highestBidder = p;
            a.numBids++;
            a.bidders.add(p.id);
            return obj("auctionId", a.id, "highestBid", bid);
        });
    }

    /** Buys shares from the bank: cash (tax included) and coins for the share, then paperwork. */
    private static Object buyShares(Call c, World w) {
        Player p = c.player();
        Venue v = w.venue(c.param("id"));
        long shares = c.longParam("shares");
        boolean agent = "propertyAgent".equals(c.query.get("source"));
        Holding held = v.holdings.get(p.id);
        if (shares <= 0 || shares > World.WHOLE - v.owned()) {
            throw new GameError(409, "ASSET_ERROR", "Only " + (World.WHOLE - v.owned()) / 10.0 + "% of " + v.name + " is for sale.");
        }
        if (held == null && w.holdings(p).size() >= World.assetsLimit(p)) {
            throw new GameError(409, "ASSETS_LIMIT", "Your empire is full: learn Explorer to own more properties.");
        }
        long building = 0;
        for (Holding h : w.holdings(p)) {
            building += h.underConstruction() ? 1 : 0;
        }
        if (building >= World.paperworkLimit(p)) {
            throw new GameError(409, "PAPERWORK_LIMIT", "Finish your paperwork first, or learn Lawyer to handle more at a time.");
        }
        long cash = Math.round(v.moneyPrice() * (double) shares / World.WHOLE * (agent ? 1 + AGENT_FEE / 100 : 1));
        long coins = Math.round(v.coinsPrice() * (double) shares / World.WHOLE);
        if (p.cash < cash) {
            w.chargeCash(p, cash);
        }
        w.chargeCoins(p, coins);
        p.cash -= cash;
        if (held == null) {
            held = new Holding("a-" + w.newId(), v, p);
            v.holdings.put(p.id, held);
        }
        held.shares += shares;
        held.valuationAtBuy = v.valuation;
        held.paperworkEnd = World.now() + World.PAPERWORK_SECONDS * 1000;
        w.addExperience(p, cash / 1000 + 1);
        w.activity(p, "buyProperty", "Bought " + shares / 10.0 + "% of " + v.name + " for $" + cash);
        return wrap(obj("fsVenueId", v.id, "price", cash, "coins", coins, "decreaseInterval", World.DECREASE_INTERVAL,
                "instantConstructionCoins", held.finishCost(), "underConstructionRemainingTime", World.PAPERWORK_SECONDS));
    }

    /**
     * The player offers a shareholder cash for shares. A rival answers at once with a
     * counter-offer a little over the shares' value; a registered player sees the offer in their
     * list.
     */
    private static Object makeOffer(Call c, World w) {
        Player p = c.player();
        JsonObject body = c.json();
        Venue v = w.venue(string(body, "venueId"));
        Player seller = w.player(string(body, "seller"));
        long shares = body.has("share") ? Math.round(body.get("share").getAsDouble()) : 0;
        long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
        Holding held = v.holdings.get(seller.id);
        if (seller == p || held == null || shares <= 0 || shares > held.shares || amount <= 0) {
            throw new GameError(400, "BAD_REQUEST", "This offer cannot be made.");
        }
        for (Offer o : w.offers) {
            if (o.venue == v && o.buyer == p && o.seller == seller) {
                throw new GameError(409, "ASSET_ERROR", "You already made an offer for these shares.");
            }
        }
        if (p.cash < amount) {
            throw new GameError(400, "NOT_ENOUGH_CASH", "You do not have $" + amount + ".");
        }
        Offer offer = new Offer(w.newId(), v, p, seller, shares, amount);
        w.offers.add(offer);
        if (seller.rival) {
            offer.demanded = Math.max(amount + 1, v.value(shares) * 115 / 100);
            w.announce(p, seller.name() + " answers your offer for " + v.name + " asking $" + offer.demanded + ".");
        } else {
            w.announce(seller, p.name() + " offers $" + amount + " for " + shares / 10.0 + "% of " + v.name + ".");
        }
        return wrap(obj("amount", amount, "timestamp", offer.created, "assetId", holdingId(v, seller), "buyerId", p.id,
                "fsVenueId", v.id, "sellerId", seller.id, "share", shares));
    }

    /**
     * The open offer a request names by venue and the other side (body field other); countered
     * says whether it is a counter-offer to the player's own offer.
     */
    private static Offer offer(World w, JsonObject body, String other, Player p, boolean countered) {
        String venueId = string(body, "venueId"), otherId = string(body, other);
        for (Offer o : w.offers) {
            Player self = countered ? o.buyer : o.seller, them = countered ? o.seller : o.buyer;
            if (self == p && them.id.equals(otherId) && o.venue.id.equals(venueId) && (o.demanded > 0) == countered) {
                return o;
            }
        }
        throw new GameError(404, "ASSET_ERROR", "This offer is no longer open.");
    }

    /** The player's holding that may be sold: held, paperwork done, not on auction. */
    private static Holding sellable(World w, Player p, Call c) {
        Holding h = w.holding(p, w.venue(c.param("id")));
        long shares = c.longParam("shares");
        if (shares <= 0 || shares > h.shares) {
            throw new GameError(400, "BAD_REQUEST", "You hold " + h.shares / 10.0 + "% of " + h.venue.name + ".");
        }
        if (h.underConstruction()) {
            throw new GameError(409, "ASSET_ERROR", "Finish the paperwork of " + h.venue.name + " first.");
        }
        if (w.auctionOf(h.venue, p) != null) {
            throw new GameError(409, "AUCTION_EXCEPTION", h.venue.name + " is already on the marketplace.");
        }
        return h;
    }

    private static String holdingId(Venue v, Player p) {
        Holding h = v.holdings.get(p.id);
        return h == null ? null : h.id;
    }

    private static Object[] upgrade(String id) {
        for (Object[] u : UPGRADES) {
            if (u[0].equals(id)) {
                return u;
            }
        }
        throw new GameError(404, "ASSET_ERROR", "No upgrade " + id);
    }

    /** Coin price of an upgrade for a venue, lowered by the innovator skill. */
    private static long upgradePrice(Player p, Venue v, Object[] u) {
        return Math.max(1, Math.round(v.valuation / 100_000.0 * (Float) u[3] * Math.max(0, 100 - p.skill("innovator")) / 100));
    }

    /** The property agent draws a new place; the next move of its own is a cycle away. */
    static void moveAgent(Player p) {
        p.agentDraw++;
        p.agentNextMove = World.now() + World.DAY;
    }

    /** The venues the property agent has found: a cell near the player, a new one after each move. */
    private static List<Venue> agentVenues(World w, Player p) {
        List<Venue> list = new ArrayList<>();
        double shift = (p.agentDraw + 1) * 3 * World.CELL;
        for (Venue v : w.venuesAround(p.lat + shift, p.lon + shift, 0)) {
            if (v.owned() < World.WHOLE) {
                list.add(v);
            }
        }
        return list;
    }
}
