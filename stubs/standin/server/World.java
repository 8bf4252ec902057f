// Stand-in for the game server's state (see GameServer): players, venues, shares, offers,
// auctions and land, kept in memory.
package standin.server;

import static standin.server.GameServer.obj;

import standin.server.GameServer.GameError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The one small world the stand-in server keeps. Registered players share it with six rival
 * players, who own shares and land, bid, make offers and answer offers. Venues are made on demand
 * around the coordinates a call asks for, the same way every time for the same place, so a venue
 * id stays valid for as long as the server runs. Money figures follow the game's rules
 * (Computation): a venue has 1000 shares, and prices, rent and costs are for the whole venue.
 */
final class World {

    /** Value of the X-Realm header the game stores at sign-up. */
    static final String REALM = "standin";

    static final long WHOLE = 1000;
    static final long DAY = 24L * 60 * 60 * 1000;
    /** Paperwork after buying shares from the bank, and the seconds that one finish-now coin buys. */
    static final long PAPERWORK_SECONDS = 300, DECREASE_INTERVAL = 60;
    /** Tax in percent on buying from the bank, selling to the bank and selling on the marketplace. */
    static final long BUY_TAX = 10, INSTANT_SELL_TAX = 20, MARKETPLACE_TAX = 10;
    static final long AUCTION_MILLIS = 60 * 60 * 1000;
    static final long START_COINS = 50, START_CASH = 100_000;
    /** Edge of the square cell, in degrees, that venues are made in (about 1 km). */
    static final double CELL = 0.01;
    static final int VENUES_PER_CELL = 3;

    /** Skill names as the game sends them, in the order the game lists them. */
    static final String[] SKILLS = {"tycoon", "lawyer", "explorer", "innovator", "landlord", "accountant",
            "speculator", "banker", "landtycoon", "propertyAgent"};

    /** Categories: id, name, colour. */
    static final String[][] CATEGORIES = {
            {"food", "Food", "#E57373"}, {"shops", "Shops", "#64B5F6"}, {"nightlife", "Nightlife", "#BA68C8"},
            {"arts", "Arts & Entertainment", "#FFB74D"}, {"outdoors", "Outdoors", "#81C784"},
            {"travel", "Travel", "#4DD0E1"}, {"offices", "Offices", "#90A4AE"}};
    private static final String[][] NOUNS = {
            {"Cafe", "Bistro", "Diner", "Bakery", "Pizzeria"}, {"Market", "Boutique", "Bookshop", "Hardware Store", "Florist"},
            {"Bar", "Pub", "Club", "Lounge"}, {"Gallery", "Cinema", "Theatre", "Museum"}, {"Park", "Garden", "Square", "Marina"},
            {"Hotel", "Hostel", "Station", "Car Park"}, {"Office Tower", "Studio", "Bank", "Clinic"}};
    private static final String[] ADJECTIVES = {"Golden", "Old", "Blue", "Royal", "Green", "Corner", "Grand", "Little",
            "North", "Silver", "Sunny", "River"};
    private static final String[] STREETS = {"Main", "Oak", "Market", "Station", "Church", "Mill", "Park", "King", "Bridge", "High"};
    private static final String[] STREET_KINDS = {"Street", "Road", "Avenue", "Lane"};
    private static final String[] TOWN_STARTS = {"Ash", "Bel", "Cor", "Dun", "Elm", "Fair", "Glen", "Hol", "Kin", "Lin", "Mar", "Oak"};
    private static final String[] TOWN_ENDS = {"ford", "ton", "bury", "field", "wick", "ham", "dale", "port"};
    /** Rough boxes (south, north, west, east) of the countries in the game's countries asset. */
    private static final Object[][] COUNTRIES = {
            {"NL", 50.7, 53.6, 3.3, 7.2}, {"GB", 49.9, 58.7, -8.2, 1.8}, {"DE", 47.2, 55.1, 5.8, 15.1},
            {"PL", 49.0, 54.9, 14.1, 24.2}, {"FR", 42.3, 51.1, -4.8, 8.3}, {"ES", 36.0, 43.8, -9.3, 3.3},
            {"IT", 36.6, 47.1, 6.6, 18.5}, {"US", 24.5, 49.4, -125.0, -66.9}};

    final Map<String, Player> players = new LinkedHashMap<>();
    final List<Player> rivals = new ArrayList<>();
    private final Map<String, Player> tokens = new HashMap<>();
    final Map<String, Venue> venues = new HashMap<>();
    final List<Offer> offers = new ArrayList<>();
    final Map<Long, Auction> auctions = new LinkedHashMap<>();
    final Map<String, Land> lands = new HashMap<>();
    final List<LandOffer> landOffers = new ArrayList<>();
    /** Referral codes by code. */
    final Map<String, Referral> referrals = new LinkedHashMap<>();
    /** Ad reward tokens not yet claimed, by token. */
    final Map<String, AdToken> adTokens = new HashMap<>();
    /** Store purchases already paid out, by purchase JSON. */
    final Set<String> receipts = new LinkedHashSet<>();
    /** While true the server is down for maintenance and refuses every player's call. */
    boolean maintenance;
    /** The promo running (PromoConfig: imageUrl, startDate, endDate, showOnce); null when none. */
    Map<String, Object> promo;
    /** The special offer's start and end (ms since the epoch); none runs while both are 0. */
    long specialOfferStart, specialOfferEnd;
    private long nextId = 1;

    World() {
        String[][] names = {{"Ada", "Stone"}, {"Bruno", "Keller"}, {"Chiara", "Russo"}, {"Dmitri", "Volkov"},
                {"Emma", "Lind"}, {"Farid", "Haddad"}};
        for (int i = 0; i < names.length; i++) {
            Player rival = new Player("rival-" + (i + 1), names[i][0], names[i][1]);
            rival.rival = true;
            rival.cash = 5_000_000;
            rival.coins = 500;
            rival.experience = 2000L * (i + 1);
            rival.level = levelFor(rival.experience);
            players.put(rival.id, rival);
            rivals.add(rival);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    long newId() {
        return nextId++;
    }

    // region Players

    /** A player of the world: a registered one, or one of the rivals. */
    static final class Player {
        final String id;
        String firstName, lastName, photo, email;
        boolean rival, guest;
        long coins = START_COINS, cash = START_CASH, experience;
        int level = 1;
        final Map<String, Integer> skills = new LinkedHashMap<>();
        long boostUntil, rentSettled = now(), created = now();
        double lat, lon;
        boolean located;
        /** Day (days since the epoch) of the last daily reward claim, of its ad doubling and of the gamble. */
        long dailyClaimDay = -1, dailyDoubledDay = -1, gambleDay = -1, adDay = -1;
        int streak, adsWatched;
        Boolean gdprAccepted;
        boolean otoPurchased, headstartPurchased, spent;
        /** Until when (ms since the epoch) the player is banned; every call is refused till then. */
        long bannedUntil;
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> usedCodes = new LinkedHashSet<>();
        final Set<String> deviceTokens = new LinkedHashSet<>();
        final List<Map<String, Object>> announcements = new ArrayList<>();
        final List<Map<String, Object>> activities = new ArrayList<>();
        /** Property agent: hired, the city asked for, and the draw that picks its venues. */
        boolean agentHired;
        String agentCity;
        long agentNextMove;
        int agentDraw;

        Player(String id, String firstName, String lastName) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        String name() {
            return firstName + " " + lastName;
        }

        int skill(String name) {
            return skills.getOrDefault(name, 0);
        }
    }

    /** Registers a new player that signs in with the token. */
    Player register(String token, boolean guest) {
        String id = "p-" + newId();
        Player player = new Player(id, guest ? "Guest" : "Player", id.substring(2));
        player.guest = guest;
        players.put(id, player);
        tokens.put(token, player);
        announce(player, "Welcome, " + player.name() + "! You start with " + START_COINS + " coins and $" + START_CASH + ".");
        return player;
    }

    /** Lets the token sign in as the player too (social sign-in and migration). */
    void addToken(String token, Player player) {
        tokens.put(token, player);
    }

    Player byToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    Player player(String id) {
        Player player = id == null ? null : players.get(id);
        if (player == null) {
            throw new GameError(404, "NONEXISTENT_PLAYER", "No player " + id);
        }
        return player;
    }

    /** Brings the world up to now for the player: ends due auctions and pays the rent since last time. */
    void settle(Player player) {
        long now = now();
        for (Auction auction : new ArrayList<>(auctions.values())) {
            if (auction.end <= now) {
                endAuction(auction);
            }
        }
        for (Holding h : holdings(player)) {
            long from = Math.max(player.rentSettled, h.paperworkEnd);
            if (now > from) {
                double days = (now - from) / (double) DAY;
                h.rentEarned += rent(player, h.venue) * (double) h.shares / WHOLE * days;
                h.costsEarned += costs(player, h.venue) * (double) h.shares / WHOLE * days;
                // Whole amounts not paid yet; the fractions carry over to the next call.
                long rent = (long) h.rentEarned - h.totalRent, costs = (long) h.costsEarned - h.totalCosts;
                h.totalRent += rent;
                h.totalCosts += costs;
                player.cash = Math.max(player.cash, Math.min(moneyLimit(player), player.cash + rent - costs));
                if (rent < costs) {
                    player.cash -= costs - rent;
                }
            }
        }
        player.rentSettled = now;
    }

    static int levelFor(long experience) {
        int level = 1;
        while (experience >= threshold(level)) {
            level++;
        }
        return level;
    }

    /** Experience that reaches the level after this one. */
    static long threshold(int level) {
        return 100L * level * level;
    }

    static long levelBonus(int level) {
        return 10L * level;
    }

    /** Adds experience; each level reached pays its level bonus in coins. */
    void addExperience(Player player, long experience) {
        player.experience += experience;
        int level = levelFor(player.experience);
        while (player.level < level) {
            player.level++;
            player.coins += levelBonus(player.level);
            announce(player, "Level " + player.level + " reached! You got " + levelBonus(player.level) + " coins.");
        }
    }

    static long moneyLimit(Player player) {
        return 1_000_000L * player.level * (100 + player.skill("banker")) / 100;
    }

    static int assetsLimit(Player player) {
        return 10 + player.skill("explorer");
    }

    static int landLimit(Player player) {
        return 10 + 10 * player.skill("landtycoon");
    }

    static long paperworkLimit(Player player) {
        return 1 + player.skill("lawyer");
    }

    /** Coin price of the next level of a skill. */
    static long skillPrice(Player player, String skill) {
        boolean big = skill.equals("tycoon") || skill.equals("explorer") || skill.equals("landtycoon") || skill.equals("propertyAgent");
        return (big ? 20L : 5L) * (player.skill(skill) + 1);
    }

    static boolean boosted(Player player) {
        return player.boostUntil > now();
    }

    /** Daily rent of the whole venue for the player: raised by the landlord skill and a rent boost. */
    static long rent(Player player, Venue venue) {
        long rent = venue.rent * (100 + player.skill("landlord")) / 100;
        return boosted(player) ? rent * 3 / 2 : rent;
    }

    /** Daily costs of the whole venue for the player, lowered by the accountant skill. */
    static long costs(Player player, Venue venue) {
        return venue.costs * Math.max(0, 100 - player.skill("accountant")) / 100;
    }

    void chargeCoins(Player player, long coins) {
        if (player.coins < coins) {
            throw new GameError(400, "NOT_ENOUGH_COINS", "This needs " + coins + " coins; you have " + player.coins + ".");
        }
        player.coins -= coins;
    }

    void chargeCash(Player player, long cash) {
        if (player.cash < cash) {
            throw new GameError(400, "NOT_ENOUGH_CASH", "This needs $" + cash + "; you have $" + player.cash + ".");
        }
        player.cash -= cash;
    }

    void announce(Player player, String message) {
        player.announcements.add(obj("created", now() + player.announcements.size(), "message", message));
    }

    /** Adds to the activity feed; kind is buyProperty, sellProperty or boughtItem (ActivityAdapter). */
    void activity(Player player, String kind, String message) {
        player.activities.add(obj("id", "act-" + newId(), "kind", kind, "message", message, "playerId", player.id,
                "name", player.name(), "photo", player.photo, "observed", now()));
    }

    static long day(long time) {
        return Math.floorDiv(time, DAY);
    }

    // endregion

    // region Venues and shares

    /** A venue anyone can own shares of. */
    static final class Venue {
        final String id, name, categoryId, street, city, country;
        final double lat, lon;
        long valuation, previousValuation, rent, costs, checkins;
        final Set<String> upgrades = new LinkedHashSet<>();
        /** Shareholdings by player id. */
        final Map<String, Holding> holdings = new LinkedHashMap<>();

        Venue(String id, String name, String categoryId, String street, String city, String country, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.categoryId = categoryId;
            this.street = street;
            this.city = city;
            this.country = country;
            this.lat = lat;
            this.lon = lon;
        }

        long owned() {
            long owned = 0;
            for (Holding h : holdings.values()) {
                owned += h.shares;
            }
            return owned;
        }

        /** Value of the shares at the current valuation. */
        long value(long shares) {
            return valuation * shares / WHOLE;
        }

        /** Money price of the whole venue from the bank, tax included (Computation.purchasePrice). */
        long moneyPrice() {
            return valuation + valuation * BUY_TAX / 100;
        }

        long coinsPrice() {
            return Math.max(1, valuation / 20_000);
        }
    }

    /** A player's shares of a venue. */
    static final class Holding {
        final String id;
        final Venue venue;
        final Player player;
        long shares, boughtAt, valuationAtBuy, totalRent, totalCosts;
        double rentEarned, costsEarned;
        /** Paperwork runs until this time; 0 once done (or never needed). */
        long paperworkEnd;
        /** True once a rival has made an offer for these shares. */
        boolean offered;

        Holding(String id, Venue venue, Player player) {
            this.id = id;
            this.venue = venue;
            this.player = player;
            this.boughtAt = now();
            this.valuationAtBuy = venue.valuation;
        }

        boolean underConstruction() {
            return paperworkEnd > now();
        }

        long remainingSeconds() {
            return Math.max(0, (paperworkEnd - now() + 999) / 1000);
        }

        /** Coins that finish the paperwork now: one per started decrease interval. */
        long finishCost() {
            return (remainingSeconds() + DECREASE_INTERVAL - 1) / DECREASE_INTERVAL;
        }
    }

    List<Holding> holdings(Player player) {
        List<Holding> list = new ArrayList<>();
        for (Venue venue : venues.values()) {
            Holding h = venue.holdings.get(player.id);
            if (h != null) {
                list.add(h);
            }
        }
        list.sort((a, b) -> Long.compare(a.boughtAt, b.boughtAt));
        return list;
    }

    /** The player's holding of the venue, refused when there is none. */
    Holding holding(Player player, Venue venue) {
        Holding h = venue.holdings.get(player.id);
        if (h == null) {
            throw new GameError(404, "ASSET_ERROR", "You own no shares of " + venue.name + ".");
        }
        return h;
    }

    /** Moves shares from one player to another, the buyer paying the seller price; rivals always can. */
    void transfer(Venue venue, Player seller, Player buyer, long shares, long price) {
        Holding from = holding(seller, venue);
        if (from.shares < shares) {
            throw new GameError(409, "ASSET_ERROR", seller.name() + " no longer holds those shares.");
        }
        if (buyer.rival) {
            buyer.cash = Math.max(buyer.cash, price);
        }
        chargeCash(buyer, price);
        seller.cash += price;
        from.shares -= shares;
        if (from.shares == 0) {
            venue.holdings.remove(seller.id);
        }
        Holding to = venue.holdings.get(buyer.id);
        if (to == null) {
            to = new Holding("a-" + newId(), venue, buyer);
            venue.holdings.put(buyer.id, to);
        }
        to.shares += shares;
        activity(seller, "sellProperty", "Sold " + shares / 10.0 + "% of " + venue.name + " to " + buyer.name() + " for $" + price);
        activity(buyer, "buyProperty", "Bought " + shares / 10.0 + "% of " + venue.name + " from " + seller.name() + " for $" + price);
    }

    /** The venue with the id; ids of venues not made yet are made from the place they name. */
    Venue venue(String id) {
        Venue venue = venues.get(id);
        if (venue == null && id != null && id.startsWith("v")) {
            String[] parts = id.substring(1).split("_");
            try {
                makeCell(Long.parseLong(parts[0]), Long.parseLong(parts[1]));
            } catch (RuntimeException ignored) {
                // not a venue id of this world
            }
            venue = venues.get(id);
        }
        if (venue == null) {
            throw new GameError(404, "ASSET_ERROR", "No venue " + id);
        }
        return venue;
    }

    /** The venues in the cells around the place, nearest first. */
    List<Venue> venuesAround(double lat, double lon, int radius) {
        long row = (long) Math.floor(lat / CELL), col = (long) Math.floor(lon / CELL);
        List<Venue> list = new ArrayList<>();
        for (long r = row - radius; r <= row + radius; r++) {
            for (long c = col - radius; c <= col + radius; c++) {
                list.addAll(makeCell(r, c));
            }
        }
        list.sort((a, b) -> Double.compare(distance(a.lat, a.lon, lat, lon), distance(b.lat, b.lon, lat, lon)));
        return list;
    }

    /** Makes the venues of one cell, the same every time: names, places and rivals' shares come from the cell. */
    private List<Venue> makeCell(long row, long col) {
        List<Venue> list = new ArrayList<>();
        Random town = new Random(row / 10 * 31 + col / 10);
        String city = pick(town, TOWN_STARTS) + pick(town, TOWN_ENDS);
        for (int k = 0; k < VENUES_PER_CELL; k++) {
            String id = "v" + row + "_" + col + "_" + k;
            Venue venue = venues.get(id);
            if (venue == null) {
                Random r = new Random(row * 1_000_003L + col * 7919L + k);
                int category = r.nextInt(CATEGORIES.length);
                double lat = (row + r.nextDouble()) * CELL, lon = (col + r.nextDouble()) * CELL;
                venue = new Venue(id, pick(r, ADJECTIVES) + " " + pick(r, NOUNS[category]), CATEGORIES[category][0],
                        (1 + r.nextInt(199)) + " " + pick(r, STREETS) + " " + pick(r, STREET_KINDS), city, country(lat, lon), lat, lon);
                venue.valuation = 50_000 + 1000L * r.nextInt(1950);
                venue.previousValuation = venue.valuation * (90 + r.nextInt(20)) / 100;
                venue.rent = venue.valuation / 200;
                venue.costs = venue.valuation / 500;
                venue.checkins = 10 + r.nextInt(5000);
                int rivalShares = new int[]{300, 1000, 550, 0, 0, 0}[r.nextInt(6)];
                if (rivalShares > 0) {
                    Player rival = rivals.get(r.nextInt(rivals.size()));
                    Holding h = new Holding("a-" + newId(), venue, rival);
                    h.shares = rivalShares;
                    h.boughtAt -= DAY * (1 + r.nextInt(100));
                    venue.holdings.put(rival.id, h);
                }
                venues.put(id, venue);
            }
            list.add(venue);
        }
        return list;
    }

    private static String pick(Random random, String[] words) {
        return words[random.nextInt(words.length)];
    }

    static String country(double lat, double lon) {
        for (Object[] c : COUNTRIES) {
            if (lat >= (double) c[1] && lat <= (double) c[2] && lon >= (double) c[3] && lon <= (double) c[4]) {
                return (String) c[0];
            }
        }
        return "ZZ";
    }

    /** Distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // endregion

    // region Offers and auctions

    /** An estate-agent offer: a buyer offers the seller an amount for shares of a venue. */
    static final class Offer {
        final long id;
        final Venue venue;
        final Player buyer, seller;
        final long shares, amount, created = now();
        /** What the seller asks instead, once countered; 0 before. */
        long demanded;

        Offer(long id, Venue venue, Player buyer, Player seller, long shares, long amount) {
            this.id = id;
            this.venue = venue;
            this.buyer = buyer;
            this.seller = seller;
            this.shares = shares;
            this.amount = amount;
        }
    }

    /**
     * Gives each of the player's finished holdings, once, an offer from a rival: half the shares
     * at a tenth over their value.
     */
    void rivalOffers(Player player) {
        for (Holding h : holdings(player)) {
            if (!h.offered && !h.underConstruction() && h.shares > 1) {
                h.offered = true;
                Player buyer = rivals.get(Math.floorMod(h.venue.id.hashCode(), rivals.size()));
                long shares = h.shares / 2;
                Offer offer = new Offer(newId(), h.venue, buyer, player, shares, h.venue.value(shares) * 11 / 10);
                offers.add(offer);
                announce(player, buyer.name() + " offers $" + offer.amount + " for " + shares / 10.0 + "% of " + h.venue.name + ".");
            }
        }
    }

    /** Shares of a venue on auction on the marketplace. */
    static final class Auction {
        final long id;
        final Venue venue;
        final Player seller;
        final long shares, reservePrice, created = now(), end;
        long highestBid, numBids;
        Player highestBidder;
        final Set<String> bidders = new LinkedHashSet<>();

        Auction(long id, Venue venue, Player seller, long shares, long reservePrice, long end) {
            this.id = id;
            this.venue = venue;
            this.seller = seller;
            this.shares = shares;
            this.reservePrice = reservePrice;
            this.end = end;
        }
    }

    Auction auctionOf(Venue venue, Player seller) {
        for (Auction auction : auctions.values()) {
            if (auction.venue == venue && auction.seller == seller) {
                return auction;
            }
        }
        return null;
    }

    /**
     * Ends an auction: the highest bidder, whose bid was taken when made, gets the shares and the
     * seller the bid less the marketplace tax. Unbid shares of a registered player are bought by a
     * rival at the reserve price; unbid rival shares stay with the rival.
     */
    void endAuction(Auction auction) {
        auctions.remove(auction.id);
        Player buyer = auction.highestBidder;
        long price = auction.highestBid;
        if (buyer != null) {
            buyer.cash += price; // the bid held since it was made; transfer takes it again
        } else if (!auction.seller.rival) {
            buyer = rivals.get((int) (auction.id % rivals.size()));
            price = auction.reservePrice;
        }
        Holding held = auction.venue.holdings.get(auction.seller.id);
        if (buyer == null || held == null || held.shares < auction.shares) {
            return;
        }
        transfer(auction.venue, auction.seller, buyer, auction.shares, price);
        auction.seller.cash -= price * MARKETPLACE_TAX / 100;
        announce(auction.seller, "Your auction of " + auction.venue.name + " ended: " + buyer.name() + " paid $" + price + ".");
        if (!buyer.rival) {
            announce(buyer, "You won the auction of " + auction.venue.name + " for $" + price + ".");
        }
    }

    /** Keeps three rival auctions open, from rival shares in the venues made so far. */
    void rivalAuctions() {
        int open = 0;
        for (Auction auction : auctions.values()) {
            open += auction.seller.rival ? 1 : 0;
        }
        for (Venue venue : venues.values()) {
            if (open >= 3) {
                return;
            }
            for (Holding h : venue.holdings.values()) {
                if (h.player.rival && auctionOf(venue, h.player) == null) {
                    long shares = Math.max(1, h.shares / 2);
                    long id = newId();
                    auctions.put(id, new Auction(id, venue, h.player, shares, venue.value(shares), now() + AUCTION_MILLIS));
                    open++;
                    break;
                }
            }
        }
    }

    // endregion

    // region Land

    /** Edge of a land tile, in degrees. */
    static final double TILE = 0.0025;
    /** Edge of a region that has a king, in degrees. */
    static final double REGION = 1.0;
    static final long LAND_SELL_TAX = 10, MAX_BUY_RANGE_METERS = 5000;

    /** An owned land tile. */
    static final class Land {
        final int row, col;
        Player owner;
        long paid, boughtAt = now();
        /** True once a rival has made an offer for it. */
        boolean offered;

        Land(int row, int col) {
            this.row = row;
            this.col = col;
        }
    }

    /** A land offer: from a buyer to the owner, maybe countered by the owner. */
    static final class LandOffer {
        final long id;
        final int row, col;
        final Player from, to;
        final long price;
        long counter;

        LandOffer(long id, int row, int col, Player from, Player to, long price) {
            this.id = id;
            this.row = row;
            this.col = col;
            this.from = from;
            this.to = to;
            this.price = price;
        }
    }

    static String tileKey(int row, int col) {
        return row + "_" + col;
    }

    static double tileLat(int row) {
        return row * TILE - 90;
    }

    static double tileLon(int col) {
        return col * TILE - 180;
    }

    static int tileRow(double lat) {
        return (int) Math.floor((lat + 90) / TILE);
    }

    static int tileCol(double lon) {
        return (int) Math.floor((lon + 180) / TILE);
    }

    /** Bank price of a tile, in cash before tax, the same every time. */
    static long landPrice(int row, int col) {
        return 1000 + 500L * new Random(row * 92821L + col).nextInt(100);
    }

    static long landCoins(int row, int col) {
        return landPrice(row, col) / 1000 + 1;
    }

    /** Region (king shape) id of a place. */
    static int region(double lat, double lon) {
        return (int) (Math.floor(lat + 90) * 360 + Math.floor(lon + 180));
    }

    // endregion

    // region Referrals and ads

    static final class Referral {
        final String code;
        final Player referrer;
        final long created = now();
        Player usedBy;

        Referral(String code, Player referrer) {
            this.code = code;
            this.referrer = referrer;
        }
    }

    /** A rewarded-video token: what it pays and for whom; claimed once. */
    static final class AdToken {
        final String token = UUID.randomUUID().toString();
        final Player player;
        final String kind, venueId;

        AdToken(Player player, String kind, String venueId) {
            this.player = player;
            this.kind = kind;
            this.venueId = venueId;
        }
    }

    // endregion

    // region JSON views shared by the handlers

    /** Details: the player's profile. */
    Map<String, Object> details(Player p) {
        List<String> devices = new ArrayList<>(p.deviceTokens);
        return obj("id", p.id, "firstName", p.firstName, "lastName", p.lastName, "photo", p.photo, "email", p.email,
                "experience", p.experience, "assetsLimit", assetsLimit(p), "landLimit", landLimit(p),
                "canGamble", p.gambleDay != day(now()), "currency", "USD", "deviceTokens", devices, "fsUserId", p.id,
                "lang", "en", "lastCoins", p.coins, "lastLogin", p.rentSettled, "referralCode", p.id.toUpperCase(),
                "rentBoostExpiry", boosted(p) ? p.boostUntil : null, "skills", skills(p, false),
                "tutorialCompleted", !holdings(p).isEmpty());
    }

    /** Skills: each skill's level, or with prices the coin price of its next level. */
    static Map<String, Object> skills(Player p, boolean prices) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String skill : SKILLS) {
            if (!skill.equals("propertyAgent")) {
                map.put(skill.equals("landtycoon") ? "landTycoon" : skill, prices ? skillPrice(p, skill) : p.skill(skill));
            }
        }
        return map;
    }

    /** Statement: the player's money. */
    Map<String, Object> statement(Player p) {
        long assets = 0, rent = 0, costs = 0;
        for (Holding h : holdings(p)) {
            assets += h.venue.value(h.shares);
            if (!h.underConstruction()) {
                rent += rent(p, h.venue) * h.shares / WHOLE;
                costs += costs(p, h.venue) * h.shares / WHOLE;
            }
        }
        for (Land land : lands.values()) {
            assets += land.owner == p ? land.paid : 0;
        }
        return obj("assets", assets, "cash", p.cash, "coins", p.coins, "net", assets + p.cash, "observed", now(),
                "overdraft", 0, "recentRent", rent, "recentCost", costs, "recentRent7d", rent * 7, "recentCost7d", costs * 7);
    }

    long net(Player p) {
        return (Long) statement(p).get("net");
    }

    static Map<String, Object> category(String categoryId) {
        for (String[] c : CATEGORIES) {
            if (c[0].equals(categoryId)) {
                return obj("categoryId", c[0], "name", c[1], "colour", c[2],
                        "icon", obj("fullUrl", "https://cdn.game-assets.example/landlord/categories/" + c[0] + ".png"));
            }
        }
        return obj("categoryId", categoryId);
    }

    static Map<String, Object> address(Venue v) {
        return obj("street", v.street, "postalCode", String.valueOf(10000 + Math.floorMod(v.id.hashCode(), 90000)),
                "city", v.city, "country", v.country, "display", v.street + ", " + v.city);
    }

    /** Venue. */
    static Map<String, Object> venue(Venue v) {
        String trend = v.valuation >= v.previousValuation ? "3" : "1";  // "3" up, "1" down, as the game's views read it
        return obj("id", v.id, "name", v.name, "category", category(v.categoryId), "address", address(v),
                "metadata", obj("VenueMetadata", obj("trend", trend), "VenueCategoryMetadata", obj("trend", trend)),
                "geoLocation", obj("lat", v.lat, "lon", v.lon));
    }

    /** Valuation of the whole venue. */
    static Map<String, Object> valuation(Venue v, long valuation) {
        return obj("averageCheckins", v.checkins / 30f, "costs", v.costs, "observed", now(), "previousValuation", v.previousValuation,
                "rent", v.rent, "totalCheckins", v.checkins, "valuation", valuation);
    }

    /** AssetItem: the venue and who owns it, as the player sees it. */
    static Map<String, Object> assetItem(Venue v, Player p) {
        Holding own = v.holdings.get(p.id);
        long self = own == null ? 0 : own.shares;
        return obj("venue", venue(v), "owned", obj("self", self, "others", v.owned() - self));
    }

    /** PropertyItem: a holding with its venue and figures (portfolio). */
    Map<String, Object> propertyItem(Holding h) {
        Venue v = h.venue;
        Auction auction = auctionOf(v, h.player);
        Map<String, Object> upgrades = new LinkedHashMap<>();
        for (String id : v.upgrades) {
            upgrades.put(id, true);
        }
        long rent = rent(h.player, v), costs = costs(h.player, v);
        long paid = h.valuationAtBuy * h.shares / WHOLE;
        Map<String, Object> asset = obj("id", h.id, "venueId", v.id, "shares", h.shares, "receipt", obj("date", h.boughtAt),
                "valuation", valuation(v, h.valuationAtBuy), "trend", v.valuation >= h.valuationAtBuy ? "3" : "1",
                "coinsReceipt", obj("date", h.boughtAt), "country", v.country, "upgrades", upgrades);
        Map<String, Object> details = obj("decreaseInterval", DECREASE_INTERVAL, "instantConstructionCoins", h.finishCost(),
                "isUnderConstruction", h.underConstruction(),
                "marketplace", obj("onMarketplace", auction != null, "auctionEnds", auction == null ? 0 : auction.end,
                        "highestBid", auction == null ? 0 : auction.highestBid, "numBids", auction == null ? 0 : auction.numBids,
                        "sharesl", auction == null ? 0 : auction.shares),
                "perCheckin", v.checkins == 0 ? 0 : rent / v.checkins,
                "recentRent", rent * h.shares / WHOLE, "recentCosts", costs * h.shares / WHOLE,
                "roi", paid == 0 ? 0 : (h.totalRent - h.totalCosts) * 100.0 / paid, "totalRent", h.totalRent, "totalCosts", h.totalCosts,
                "underConstructionRemainingTime", h.remainingSeconds(), "underConstructionTotalTime", PAPERWORK_SECONDS,
                "valuation", valuation(v, v.valuation), "valuationDue", h.boughtAt + DAY);
        return obj("asset", asset, "details", details, "venue", venue(v));
    }

    /** Properties: a player's portfolio. */
    Map<String, Object> properties(Player p) {
        List<Object> list = new ArrayList<>();
        for (Holding h : holdings(p)) {
            list.add(propertyItem(h));
        }
        return obj("properties", list);
    }

    // endregion
}
