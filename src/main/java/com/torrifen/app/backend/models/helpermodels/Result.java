/*
 * Result is a serializable carrier that can hold several unrelated kinds of result: tile, avatar
 * and shape lists; king lists with totals; price and tax data; and player-ranking entries. Each
 * constructor fills one subset of the fields and leaves the rest at their Java defaults (null, 0,
 * 0.0 or false), so a reader must know which constructor or setters built an instance before
 * trusting a field. No method checks or derives anything. The only behaviour beyond plain access
 * is the shared comparator, which orders instances by value.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class Result implements Serializable {

    /**
     * A single shared comparator that sorts Result instances by value in ascending order. It is
     * the same instance the static getter returns. Instances built by constructors that never set
     * value compare as 0.
     */
    public static final Comparator<Result> currentValuationComparator = new Comparator<Result>() {
        @Override
        public int compare(Result lhs, Result rhs) {
            // rhs.getValue() is autoboxed, and Long.compareTo is used instead of subtraction, so
            // extreme values cannot overflow. For example, values 5 and 9 give a negative result,
            // which places 5 first, and equal values give 0.
            return Long.valueOf(lhs.getValue()).compareTo(rhs.getValue());
        }
    };

    /**
     * The list fields stay null unless a constructor or setter assigns them. Callers must check
     * for null before iterating; they will not find an empty list.
     */
    private List<Tile> tiles = null;
    private List<Avatar> avatars = null;
    private List<Shape> shapes = null;
    private List<King> kings = null;
    private List<List<Float>> coordinates = null;

    /**
     * Only the tile/avatar constructor or setCenter assigns center. Every other path leaves it
     * null.
     */
    private Center center;

    //venue fields
    private String admin_1;
    private String admin_2;
    private int col;
    private String country;
    private long price;
    private int row;
    private double tax;
    private double lat;
    private double lon;
    private String multiplier;
    private String owner;
    private long value;
    private String country_name;
    private String admin_1_name;
    private String coins_buy;
    private long price_coins;
    private double clon;
    private double clat;
    private String transaction_date;
    private long rent_7_days;
    private String admin_3;
    private boolean geo;
    private boolean portfolio;
    private String id;
    private Config config;

    private String name;
    /**
     * count, maxBoost and rank are boxed Integers and may be null, unlike the int fields. A caller
     * that unboxes one of them into an int after a constructor that did not set it gets a
     * NullPointerException.
     */
    private Integer count;
    private Integer maxBoost;
    private String playerId;
    private int total_count;
    private Integer rank;
    private String url;
    private double max_value;

    /**
     * sell_bank_tax, id, config and coordinates are assigned only through their setters. No
     * constructor touches them.
     */
    private long sell_bank_tax;

    /**
     * The no-argument constructor leaves every field at its default. It lets callers build an
     * instance with setters alone.
     */
    public Result() {
    }

    /**
     * Fills only center, tiles, avatars, multiplier and row. col and value stay 0, so such
     * instances all compare equal under the value comparator. The lists are stored as the same
     * references passed in.
     */
    public Result(Center center, List<Tile> tiles, List<Avatar> avatars, String multiplier, int row) {
        this.center = center;
        this.tiles = tiles;
        this.avatars = avatars;
        this.multiplier = multiplier;
        this.row = row;
    }

    /**
     * Note the parameter order: clat comes before clon here, while the field declarations list
     * clon first. Callers must pass them in parameter order. geo, portfolio, count, name and the
     * list fields are left unset.
     */
    public Result(String admin_1, String admin_2, String admin_3, int col, String country, long price,
                  int row, double tax, double lat, double lon, String multiplier, String owner,
                  long value, String country_name, String admin_1_name, String coins_buy, long price_coins,
                  double clat, double clon, String transaction_date, long rent_7_days) {
        this.admin_1 = admin_1;
        this.admin_2 = admin_2;
        this.admin_3 = admin_3;
        this.col = col;
        this.country = country;
        this.price = price;
        this.row = row;
        this.tax = tax;
        this.lat = lat;
        this.lon = lon;
        this.multiplier = multiplier;
        this.owner = owner;
        this.value = value;
        this.country_name = country_name;
        this.admin_1_name = admin_1_name;
        this.coins_buy = coins_buy;
        this.price_coins = price_coins;
        this.clon = clon;
        this.clat = clat;
        this.transaction_date = transaction_date;
        this.rent_7_days = rent_7_days;

    }

    /**
     * geo and portfolio sit between country and price in this signature. lat, lon, owner and value
     * are not set here, so value stays 0.
     */
    public Result(String admin_1, String admin_2, String admin_3, int col, String country, boolean geo, boolean portfolio, long price,
                       int row, double tax,  String country_name, String admin_1_name, String coins_buy, long price_coins) {
        this.admin_1 = admin_1;
        this.admin_2 = admin_2;
        this.admin_3 = admin_3;
        this.col = col;
        this.country = country;
        this.geo = geo;
        this.portfolio = portfolio;
        this.price = price;
        this.row = row;
        this.tax = tax;
        this.country_name = country_name;
        this.admin_1_name = admin_1_name;
        this.coins_buy = coins_buy;
        this.price_coins = price_coins;
    }

    /**
     * Fills a ranking-style subset: admin codes, country, value and the player details. row and
     * col stay 0. count, maxBoost and rank are stored as passed and can therefore be null.
     */
    public Result(String admin_1, String admin_2, String admin_3, String country, long value, Integer count, Integer maxBoost, String name, String playerId, Integer rank, String url) {
        this.admin_1 = admin_1;
        this.admin_2 = admin_2;
        this.admin_3 = admin_3;
        this.country = country;

        this.value = value;
        this.count = count;
        this.maxBoost = maxBoost;
        this.name = name;
        this.playerId = playerId;
        this.rank = rank;
        this.url = url;
    }

    /**
     * Sets only the shapes list. Every other field, including value, keeps its default.
     */
    public Result(List<Shape> shapes) {
        this.shapes = shapes;
    }

    /**
     * Stores kings, max_value, coins_buy and total_count. Note that max_value is a double, whereas
     * value is a long.
     */
    public Result(List<King> kings, double max_value, String coins_buy, int total_count) {
        this.kings = kings;
        this.max_value = max_value;
        this.coins_buy = coins_buy;
        this.total_count = total_count;
    }

    /**
     * Returns the same instance as the public static field. Both give identical ordering.
     */
    public static Comparator<Result> getCurrentValuationComparator() {
        return currentValuationComparator;
    }

    public String getAdmin_1() {
        return admin_1;
    }

    public String getAdmin_1_name() {
        return admin_1_name;
    }

    public String getAdmin_2() {
        return admin_2;
    }

    public String getAdmin_3() {
        return admin_3;
    }

    public List<Avatar> getAvatars() {
        return avatars;
    }

    public Center getCenter() {
        return center;
    }

    public double getClat() {
        return clat;
    }

    public double getClon() {
        return clon;
    }

    public String getCoins_buy() {
        return coins_buy;
    }

    public int getCol() {
        return col;
    }

    public Config getConfig() {
        return config;
    }

    public List<List<Float>> getCoordinates() {
        return coordinates;
    }

    /**
     * May return null; see the boxed-field note above.
     */
    public Integer getCount() {
        return count;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getId() {
        return id;
    }

    public List<King> getKings() {
        return kings;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public Integer getMaxBoost() {
        return maxBoost;
    }

    public double getMax_value() {
        return max_value;
    }

    public String getMultiplier() {
        return multiplier;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlayerId() {
        return playerId;
    }

    public long getPrice() {
        return price;
    }

    public long getPrice_coins() {
        return price_coins;
    }

    public Integer getRank() {
        return rank;
    }

    public long getRent_7_days() {
        return rent_7_days;
    }

    public int getRow() {
        return row;
    }

    public long getSell_bank_tax() {
        return sell_bank_tax;
    }

    public List<Shape> getShapes() {
        return shapes;
    }

    public double getTax() {
        return tax;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list are visible
     * through this Result.
     */
    public List<Tile> getTiles() {
        return tiles;
    }

    public int getTotal_count() {
        return total_count;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public String getUrl() {
        return url;
    }

    public long getValue() {
        return value;
    }

    public boolean isGeo() {
        return geo;
    }

    public boolean isPortfolio() {
        return portfolio;
    }

    public void setAdmin_1(String admin_1) {
        this.admin_1 = admin_1;
    }

    public void setAdmin_1_name(String admin_1_name) {
        this.admin_1_name = admin_1_name;
    }

    public void setAdmin_2(String admin_2) {
        this.admin_2 = admin_2;
    }

    public void setAdmin_3(String admin_3) {
        this.admin_3 = admin_3;
    }

    public void setAvatars(List<Avatar> avatars) {
        this.avatars = avatars;
    }

    public void setCenter(Center center) {
        this.center = center;
    }

    public void setClat(double clat) {
        this.clat = clat;
    }

    public void setClon(double clon) {
        this.clon = clon;
    }

    public void setCoins_buy(String coins_buy) {
        this.coins_buy = coins_buy;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setCoordinates(List<List<Float>> coordinates) {
        this.coordinates = coordinates;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setGeo(boolean geo) {
        this.geo = geo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKings(List<King> kings) {
        this.kings = kings;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMaxBoost(Integer maxBoost) {
        this.maxBoost = maxBoost;
    }

    public void setMax_value(double max_value) {
        this.max_value = max_value;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPortfolio(boolean portfolio) {
        this.portfolio = portfolio;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPrice_coins(long price_coins) {
        this.price_coins = price_coins;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setRent_7_days(long rent_7_days) {
        this.rent_7_days = rent_7_days;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSell_bank_tax(long sell_bank_tax) {
        this.sell_bank_tax = sell_bank_tax;
    }

    public void setShapes(List<Shape> shapes) {
        this.shapes = shapes;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTiles(List<Tile> tiles) {
        this.tiles = tiles;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Changing value changes where this instance falls when sorted with the value comparator.
     */
    public void setValue(long value) {
        this.value = value;
    }
}
