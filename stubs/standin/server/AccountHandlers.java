// Stand-in for the game server's account endpoints (see GameServer).
package standin.server;

import static standin.server.GameServer.obj;
import static standin.server.GameServer.wrap;

import com.google.gson.JsonObject;

import standin.server.GameServer.Call;
import standin.server.GameServer.GameError;
import standin.server.World.Player;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * RegistrationService, PlayersService, PromotionsService, RodoService, GcmService,
 * StartupService, ConfigService, LeaderBoardService, ActivityService and ReferralService.
 */
final class AccountHandlers {

    static final long BOOST_24H = 20, BOOST_7D = 100;
    /** Coins of the daily reward on days 1 to 7 of a streak. */
    static final long[] DAILY = {5, 10, 15, 20, 25, 30, 50};
    /** Coins each side gets when a referral or a friend's code is used. */
    static final long REFERRAL_COINS = 20;

    private AccountHandlers() {
    }

    static void register(GameServer s, World w) {
        // RegistrationService: a guest gets a new token; a social sign-in's own token becomes the
        // player's; a migration moves the guest account onto the social token.
        s.route("POST", "/landlord/register_anonymous", c -> {
            String token = UUID.randomUUID().toString();
            Player p = w.register(token, true);
            return wrap(obj("anonymousToken", token, "player", w.details(p)));
        });
        s.route("POST", "/landlord/register_fb", c -> wrap(w.details(social(c, "Facebook"))));
        s.route("POST", "/landlord/register_google", c -> wrap(w.details(social(c, "Google"))));
        s.route("POST", "/landlord/register", c -> wrap(w.details(social(c, "Foursquare"))));
        for (String provider : new String[]{"fb", "fs", "google"}) {
            s.route("POST", "/landlord/migrate/" + provider, c -> {
                JsonObject body = c.json();
                Player guest = w.byToken(string(body, "authToken"));
                if (guest == null || !guest.id.equals(string(body, "playerId"))) {
                    throw new GameError(404, "NONEXISTENT_PLAYER", "No guest account to migrate.");
                }
                w.addToken(token(c), guest);
                guest.guest = false;
                return wrap(w.details(guest));
            });
        }

        // PlayersService
        s.route("GET", "/landlord/players/self", c -> wrap(playerInfo(w, c.player())));
        s.route("GET", "/landlord/players/self/announcements/{id}", c -> {
            long since = c.longParam("id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : c.player().announcements) {
                if ((Long) a.get("created") > since) {
                    list.add(a);
                }
            }
            return wrap(list);
        });
        s.route("GET", "/landlord/players/oto", c -> wrap(obj("oneTimeOffer", BankHandlers.oneTimeOffer(c.player()))));
        s.route("GET", "/landlord/players/self/skills/buy/{skillName}", c -> {
            Player p = c.player();
            String skill = c.param("skillName");
            if (!List.of(World.SKILLS).contains(skill)) {
                throw new GameError(404, "SKILL_NOT_FOUND", "No skill " + skill);
            }
            long price = World.skillPrice(p, skill);
            w.chargeCoins(p, price);
            p.skills.put(skill, p.skill(skill) + 1);
            w.addExperience(p, price * 10);
            return wrap(World.skills(p, false));
        });
        s.route("POST", "/reward/composed-reward/landlord/{id}", c -> {
            Player p = c.player();
            int day = streakDay(p);
            List<Object> week = new ArrayList<>();
            // The reward of each day of the streak, day 1 first (the older daily reward screen
            // draws one marker per day).
            List<Object> rewards = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                week.add(i < day);
                rewards.add(obj("type", "coins", "amount", DAILY[i - 1]));
            }
            return obj("dailyReward", obj("accountId", p.id, "amount", DAILY[day - 1], "created", Instant.now().toString(), "day", day,
                    "id", p.id + "-" + World.day(World.now()), "rewards", rewards,
                    "streak", p.streak, "type", "coins", "universe", "landlord", "week", week));
        });
        s.route("GET", "/landlord/redeem/{code}", c -> {
            Player p = c.player();
            String code = c.param("code");
            Player friend = null;
            for (Player other : w.players.values()) {
                friend = other.id.toUpperCase().equals(code.toUpperCase()) ? other : friend;
            }
            if (friend == null || friend.rival) {
                throw new GameError(404, "CODE_NOT_FOUND", "No such code.");
            }
            if (friend == p || !p.usedCodes.add(friend.id)) {
                throw new GameError(409, "CODE_ALREADY_USED", "This code cannot be used again.");
            }
            p.coins += REFERRAL_COINS;
            friend.coins += REFERRAL_COINS;
            return wrap(obj("coins", REFERRAL_COINS));
        });
        s.route("GET", "/landlord/daily-reward", c -> {
            Player p = c.player();
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < DAILY.length; i++) {
                items.add(obj("amount", DAILY[i], "rewardType", "coins", "level", p.level, "dayNumber", i + 1));
            }
            return wrap(items);
        });
        s.route("GET", "/landlord/daily-reward/state", c -> {
            Player p = c.player();
            String last = p.dailyClaimDay < 0 ? null : Instant.ofEpochMilli(p.dailyClaimDay * World.DAY).toString();
            return wrap(obj("currentStreakDay", streakDay(p), "lastStreak", obj("playerId", p.id, "streak", p.streak, "streakDate", last),
                    "date", Instant.now().toString()));
        });
        s.route("POST", "/landlord/daily-reward/claim", c -> {
            Player p = c.player();
            long today = World.day(World.now());
            if (p.dailyClaimDay == today) {
                throw new GameError(409, "DAILY_REWARD_ALREADY_CLAIMED", "Today's reward is already claimed. Come back tomorrow!");
            }
            int day = streakDay(p);
            long coins = DAILY[day - 1] * (p.dailyDoubledDay == today ? 2 : 1);
            p.streak = day;
            p.dailyClaimDay = today;
            p.coins += coins;
            return wrap(obj("day", day, "coins", coins));
        });
        s.route("GET", "/landlord/video-ads/status", c -> {
            Player p = c.player();
            long untilTomorrow = (World.day(World.now()) + 1) * World.DAY - World.now();
            return wrap(obj("timeLeft", (int) (untilTomorrow / 1000), "videoAdsLeft", BankHandlers.adsLeft(p),
                    "videoAdsNextPrize", (int) BankHandlers.AD_COINS));
        });
        s.route("GET", "/landlord/boost/price", c -> wrap(obj("rentBoostPrice", BOOST_24H)));
        s.route("GET", "/landlord/boost/price/24h", c -> wrap(obj("rentBoostPrice", BOOST_24H)));
        s.route("GET", "/landlord/boost/price/7d", c -> wrap(obj("rentBoostPrice", BOOST_7D)));
        s.route("POST", "/landlord/boost/buy", c -> {
            boolean week = c.json().has("boostId") && c.json().get("boostId").getAsLong() == 7;
            return boost(w, c.player(), week ? 7 : 1, week ? BOOST_7D : BOOST_24H);
        });
        s.route("POST", "/landlord/boost/buy/24h", c -> boost(w, c.player(), 1, BOOST_24H));
        s.route("POST", "/landlord/boost/buy/7d", c -> boost(w, c.player(), 7, BOOST_7D));

        // PromotionsService: the id is the player's; no skill is on promotion.
        s.route("GET", "/landlord/skills/upgradeCosts/{id}", c -> wrap(skillsList(c.player())));

        // RodoService
        s.route("GET", "/landlord/players/self/gdpr", c -> wrap(obj("accepted", c.player().gdprAccepted)));
        s.route("POST", "/landlord/players/self/gdpr/accepted", c -> gdpr(c.player(), true));
        s.route("POST", "/landlord/players/self/gdpr/rejected", c -> gdpr(c.player(), false));

        // GcmService
        s.route("POST", "/landlord/gcm/register", c -> {
            Player p = c.player();
            p.deviceTokens.add(string(c.json(), "token"));
            return obj("registered", true);
        });

        // StartupService
        s.route("GET", "/landlord/info/startup", c -> {
            Player p = c.player();
            Map<String, Object> gamble = gamble(p);
            long offers = 0;
            for (World.Offer o : w.offers) {
                offers += o.seller == p ? 1 : 0;
            }
            return wrap(obj("assetsLimit", World.assetsLimit(p), "bankBonus", 0, "categoriesVersion", 1,
                    "competitionRequests", p.friends.size(), "hasSpent", p.spent, "offers", offers, "serverVersion", 1.0,
                    "sessionId", UUID.randomUUID().toString(), "tutorialComplete", !w.holdings(p).isEmpty(), "upgradesVersion", 1,
                    "serverMaintenance", false, "lotteryResult", gamble == null ? null : gamble.get("lotteryResult")));
        });
        s.route("GET", "/landlord/build", c -> "standin-1");
        // SpecialOffer: the world's offer while it runs, else none.
        s.route("GET", "/landlord/info/specialoffers", c -> {
            Player p = c.player();
            long now = World.now();
            return wrap(now < w.specialOfferStart || now >= w.specialOfferEnd ? obj() : obj("specialOffer", obj("id", "special-" + w.specialOfferStart,
                    "playerId", p.id, "amountModifier", 1.5, "start", w.specialOfferStart, "expiry", w.specialOfferEnd,
                    "expiryDate", w.specialOfferEnd, "notification", "Special offer: 50% more coins in the bank!")));
        });
        s.route("GET", "/landlord/special-offer", c -> wrap(obj()));
        s.route("GET", "/landlord/coins/gamble", c -> {
            Map<String, Object> gamble = gamble(c.player());
            if (gamble == null) {
                throw new GameError(409, "GAMBLE_ALREADY_PLAYED", "You already tried your luck today.");
            }
            return wrap(gamble);
        });

        // ConfigService
        s.route("GET", "/landlord/config", c -> wrap(obj("maxShownTax", 30, "max_buy_range_meters", World.MAX_BUY_RANGE_METERS,
                "socialSharing", obj("textDefault", "Build your property empire with me! We both get {1} coins when you join: {2}",
                        "subjectDefault", "Join me",
                        "reward", REFERRAL_COINS))));
        s.route("GET", "/landlord/config/tax", c -> wrap(obj("instantSellPercentage", (double) World.INSTANT_SELL_TAX,
                "marketplaceSellPercentage", (double) World.MARKETPLACE_TAX)));
        // PromoConfig, without the envelope: the running promo, if any (the game shows a promo
        // only for an image URL).
        s.route("GET", "/landlord/config/promo", c -> w.promo != null ? w.promo : obj("showOnce", true));

        // LeaderBoardService: everyone ranked by the criteria asked for (the game asks for assets),
        // else by net worth; rivals play everywhere.
        s.route("GET", "/landlord/competitors/{type}", c -> {
            Player p = c.player();
            String board = c.param("type");
            String criteria = "assets".equals(c.query.get("criteria")) ? "assets" : "net";
            List<Player> list = new ArrayList<>();
            for (Player other : w.players.values()) {
                boolean in = board.equals("friends") ? other == p || p.friends.contains(other.id)
                        : board.equals("world") || other.rival || !other.located || !p.located
                        || (board.equals("national") ? World.country(other.lat, other.lon).equals(World.country(p.lat, p.lon))
                        : World.distance(other.lat, other.lon, p.lat, p.lon) < 50_000);
                if (in) {
                    w.settle(other);
                    list.add(other);
                }
            }
            list.sort((a, b) -> Long.compare((Long) w.statement(b).get(criteria), (Long) w.statement(a).get(criteria)));
            List<Object> ranking = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Player other = list.get(i);
                Map<String, Object> st = w.statement(other);
                ranking.add(obj("rank", i + 1, "leagueRank", i + 1, "contestant", obj("playerId", other.id, "name", other.name(),
                        "photo", other.photo, "net", String.valueOf(st.get("net")), "balance", obj("observed", st.get("observed"),
                                "assets", st.get("assets"), "cash", st.get("cash"), "coins", st.get("coins"), "net", st.get("net"),
                                "overdraft", 0))));
            }
            return wrap(obj("name", board, "message", list.size() + " players", "ranking", ranking));
        });
        s.route("GET", "/landlord/competitors/add/{id}", c -> {
            Player p = c.player();
            Player friend = w.player(c.param("id"));
            if (friend != p) {
                p.friends.add(friend.id);
            }
            return w.details(friend);
        });
        s.route("GET", "/landlord/competitors/remove/{friendId}", c -> obj("removed", c.player().friends.remove(c.param("friendId"))));
        s.route("POST", "/landlord/competitors/search", c -> {
            Player p = c.player();
            String name = String.valueOf(string(c.json(), "name")).toLowerCase();
            List<Object> found = new ArrayList<>();
            for (Player other : w.players.values()) {
                if (other != p && other.name().toLowerCase().contains(name) && found.size() < 20) {
                    found.add(w.details(other));
                }
            }
            return wrap(found);
        });

        // ActivityService
        s.route("GET", "/landlord/activities", c -> {
            long since = c.query.containsKey("since") ? Long.parseLong(c.query.get("since")) : 0;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : c.player().activities) {
                if ((Long) a.get("observed") > since) {
                    list.add(a);
                }
            }
            return wrap(list);
        });

        // ReferralService: a player registers codes to hand out; the first other player to use a
        // code gets coins, and so does its owner.
        s.route("GET", "/landlord/referralv2/referral/list/{id}", c -> {
            c.player();
            Player referrer = w.player(c.param("id"));
            List<Object> list = new ArrayList<>();
            long last24h = 0;
            for (World.Referral r : w.referrals.values()) {
                if (r.referrer == referrer) {
                    list.add(obj("id", r.code, "referrer", referrer.id, "created", Instant.ofEpochMilli(r.created).toString(),
                            "expiry", Instant.ofEpochMilli(r.created + 30 * World.DAY).toString()));
                    last24h += r.created > World.now() - World.DAY ? 1 : 0;
                }
            }
            return obj("referralsCreatedLast24h", last24h, "referralList", list);
        });
        s.route("POST", "/landlord/referralv2/referral/new", c -> {
            Player p = c.player();
            String code = string(c.json(), "referralId");
            if (code == null || code.isEmpty() || w.referrals.containsKey(code)) {
                throw new GameError(409, "REFERRAL_EXISTS", "This referral code cannot be registered.");
            }
            w.referrals.put(code, new World.Referral(code, p));
            return obj("referralId", code, "referrer", p.id);
        });
        s.route("POST", "/landlord/referralv2/referral/use", c -> {
            Player p = c.player();
            World.Referral r = w.referrals.get(string(c.json(), "referralId"));
            if (r == null) {
                throw new GameError(404, "REFERRAL_NOT_FOUND", "Unknown referral code.");
            }
            if (r.usedBy != null || r.referrer == p) {
                throw new GameError(409, "REFERRAL_ALREADY_USED", "This referral code cannot be used.");
            }
            r.usedBy = p;
            p.coins += REFERRAL_COINS;
            r.referrer.coins += REFERRAL_COINS;
            w.announce(r.referrer, p.name() + " joined with your referral: +" + REFERRAL_COINS + " coins.");
            return obj("referralId", r.code, "usedBy", p.id, "coins", REFERRAL_COINS);
        });
    }

    /**
     * Today's gamble (CoinsGambleItem), drawn and paid once a day; the start-up info holds its
     * lottery result. Null once the player has had it today.
     */
    static Map<String, Object> gamble(Player p) {
        long today = World.day(World.now());
        if (p.gambleDay == today) {
            return null;
        }
        p.gambleDay = today;
        long amount = Math.floorMod((p.id + today).hashCode(), 21);
        p.coins += amount;
        boolean win = amount > 0;
        return obj("amount", amount, "kind", "coins", "outcome", win ? "win" : "lose",
                "lotteryResult", obj("isWin", win, "message", win ? "You won " + amount + " coins!" : "No luck today."));
    }

    /** PlayerInfoModel: everything the dashboard shows. */
    static Map<String, Object> playerInfo(World w, Player p) {
        long building = 0;
        for (World.Holding h : w.holdings(p)) {
            building += h.underConstruction() ? 1 : 0;
        }
        return obj("details", w.details(p), "statement", w.statement(p),
                "level", obj("currentLevel", p.level, "nextThreshold", World.threshold(p.level), "levelBonus", World.levelBonus(p.level),
                        "moneyLimit", World.moneyLimit(p), "estDaysToThreshold", 0),
                "skillUpgradeCosts", World.skills(p, true), "skillsList", skillsList(p),
                "venuesUnderConstruction", obj("underConstructionCount", building, "underConstructionLimit", World.paperworkLimit(p)),
                "oneTimeOffer", BankHandlers.oneTimeOffer(p), "rentBoostPrice24h", BOOST_24H, "rentBoostPrice7d", BOOST_7D,
                "reviewDone", false);
    }

    /** SkillPromotionModel list: each skill's level and next price. */
    static List<Object> skillsList(Player p) {
        List<Object> list = new ArrayList<>();
        for (String skill : World.SKILLS) {
            list.add(obj("skill", skill, "currentLevel", p.skill(skill), "basicPrice", World.skillPrice(p, skill), "promoPrice", 0,
                    "till", 0, "discount", 0.0));
        }
        return list;
    }

    /** Day of the streak the next claim pays: the day after the last claim if that was yesterday, else 1. */
    static int streakDay(Player p) {
        long today = World.day(World.now());
        if (p.dailyClaimDay == today) {
            return p.streak;
        }
        return p.dailyClaimDay == today - 1 ? p.streak % 7 + 1 : 1;
    }

    /** Player for a social sign-in: the one its token already belongs to, or a new one. */
    private static Player social(Call c, String provider) {
        String token = token(c);
        Player p = c.world.byToken(token);
        if (p == null) {
            p = c.world.register(token, false);
            p.firstName = provider;
        }
        return p;
    }

    private static String token(Call c) {
        String token = c.header("x-fs-token");
        if (token == null || token.isEmpty()) {
            throw new GameError(400, "BAD_REQUEST", "The x-fs-token header is missing.");
        }
        return token;
    }

    private static Object boost(World w, Player p, int days, long price) {
        if (World.boosted(p)) {
            throw new GameError(409, "RENT_BOOST_ACTIVE", "A rent boost is already running.");
        }
        w.chargeCoins(p, price);
        p.boostUntil = World.now() + days * World.DAY;
        return wrap(obj("rentBoostExpiry", p.boostUntil));
    }

    private static Object gdpr(Player p, boolean accepted) {
        p.gdprAccepted = accepted;
        return wrap(obj("accepted", accepted));
    }

    static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
