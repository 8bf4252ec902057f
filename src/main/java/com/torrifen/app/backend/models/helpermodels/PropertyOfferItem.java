/*
 * Represents a property offer exchanged between players. Its two constructors fill largely
 * separate sets of fields. The first describes a cell offer by position (col, row, lat, lon),
 * player ids and prices. The second describes a share offer by seller, buyer, venue, share and
 * amounts. Both set type. Fields the chosen constructor skips keep their defaults of null, 0 or
 * false until a setter runs. Some String getters pass through Utilities.safe and others return the
 * raw field, so callers must check for null per field.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class PropertyOfferItem extends BaseModel {

    /**
     * Set only by the second constructor or setAmount.
     */
    private long amount;

    /**
     * Set by neither constructor, so it is populated only through setAssetId.
     */
    private String assetId;

    private long base_price;

    private String buyerId;

    /**
     * buyerName and buyerPhoto are set by neither constructor, only by their setters.
     */
    private String buyerName;

    private String buyerPhoto;

    private int col;

    private int counterOfferId;

    private long counter_price;

    private long demandedAmount;

    private String from_player_id;

    private String from_player_id_name;

    private String from_player_id_url;

    private int id;

    private double lat;

    private double lon;

    private long marketValuation;

    private String name;

    private long offer_price;

    private PropertyItem propertyItem;

    private int row;

    /**
     * A long here, set by the second constructor, and distinct from any shareholding computed on
     * PropertyItem.
     */
    private long share;

    private String sellerId;

    private String sellerName;

    private String sellerPhoto;

    private long timestamp;

    private String to_player_id;

    private String to_player_id_name;

    private String to_player_id_url;

    private String type;

    private String venueId;

    private boolean buylando;

    /**
     * No constructor sets this flag, so it stays false unless setFromFriend is called.
     */
    private boolean isFromFriend;

    /**
     * Leaves every seller, buyer, venue, share, amount and timestamp field at its default. The
     * share-side getters that use Utilities.safe still return a String for those fields, while
     * getSellerName and getSellerPhoto return null.
     */
    public PropertyOfferItem(int col, long counter_price, String from_player_id, int id,
                             String name, long offer_price, int row, String to_player_id,
                             boolean buylando, String from_player_id_name,
                             String from_player_id_url, double lat, double lon, long base_price,
                             String to_player_id_name, String to_player_id_url,
                             long marketValuation, String type) {
        this.col = col;
        this.counter_price = counter_price;
        this.from_player_id = from_player_id;
        this.id = id;
        this.name = name;
        this.offer_price = offer_price;
        this.row = row;
        this.to_player_id = to_player_id;
        this.buylando = buylando;
        this.from_player_id_name = from_player_id_name;
        this.from_player_id_url = from_player_id_url;
        this.lat = lat;
        this.lon = lon;
        this.base_price = base_price;
        this.to_player_id_name = to_player_id_name;
        this.to_player_id_url = to_player_id_url;
        this.marketValuation = marketValuation;
        this.type = type;
    }

    /**
     * Leaves col, row, id, lat, lon, name and all prices at 0 or null. getName and the player-id
     * getters therefore return null for offers built this way.
     */
    public PropertyOfferItem(String sellerPhoto,String venueId,long
                                     timestamp,String buyerId,long amount,String sellerId, long
                                     share,int counterOfferId,String sellerName, String type,
                             long demandedAmount) {
        this.sellerPhoto = sellerPhoto;
        this.venueId = venueId;
        this.timestamp = timestamp;
        this.buyerId = buyerId;
        this.amount = amount;
        this.sellerId = sellerId;
        this.share = share;
        this.counterOfferId = counterOfferId;
        this.sellerName = sellerName;
        this.type = type;
        this.demandedAmount = demandedAmount;
    }

    public long getAmount() {
        return amount;
    }

    public String getAssetId() {
        // Filtered through Utilities.safe because assetId has no constructor path and is often
        // unset.
        return Utilities.safe(assetId);
    }

    public long getBase_price() {
        return base_price;
    }

    public String getBuyerId() {
        return Utilities.safe(buyerId);
    }

    public String getBuyerName() {
        return Utilities.safe(buyerName);
    }

    public String getBuyerPhoto() {
        return Utilities.safe(buyerPhoto);
    }

    public int getCol() {
        return col;
    }

    public int getCounterOfferId() {
        return counterOfferId;
    }

    /**
     * This getter and getCouter_price below both read the single counter_price field.
     */
    public long getCounter_price() {
        return counter_price;
    }

    public long getCouter_price() {
        return counter_price;
    }

    public long getDemandedAmount() {
        return demandedAmount;
    }

    public String getFrom_player_id() {
        return from_player_id;
    }

    public String getFrom_player_id_name() {
        return from_player_id_name;
    }

    public String getFrom_player_id_url() {
        return from_player_id_url;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public long getMarketValuation() {
        return marketValuation;
    }

    public String getName() {
        return name;
    }

    public long getOffer_price() {
        return offer_price;
    }

    public PropertyItem getPropertyItem() {
        // Returns a new, unstored PropertyItem when none is attached. That object's own getters
        // then supply empty asset, details and venue.
        return propertyItem != null ? propertyItem : new PropertyItem();
    }

    public int getRow() {
        return row;
    }

    public String getSellerId() {
        return Utilities.safe(sellerId);
    }

    public String getSellerName() {
        // Unlike getSellerId, this returns the raw field, which is null for offers built by the
        // first constructor.
        return sellerName;
    }

    public String getSellerPhoto() {
        return sellerPhoto;
    }

    public long getShare() {
        return share;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTo_player_id() {
        return to_player_id;
    }

    public String getTo_player_id_name() {
        return to_player_id_name;
    }

    public String getTo_player_id_url() {
        return to_player_id_url;
    }

    public String getType() {
        return type;
    }

    public String getVenueId() {
        return Utilities.safe(venueId);
    }

    public boolean isBuylando() {
        return buylando;
    }

    public boolean isFromFriend() {
        return isFromFriend;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setBase_price(long base_price) {
        this.base_price = base_price;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerPhoto(String buyerPhoto) {
        this.buyerPhoto = buyerPhoto;
    }

    public void setBuylando(boolean buylando) {
        this.buylando = buylando;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setCounterOfferId(int counterOfferId) {
        this.counterOfferId = counterOfferId;
    }

    /**
     * Three setters write counter_price. The int overloads widen to long, so setCounter_price(5)
     * chooses the int version but stores the same value as the long version would.
     */
    public void setCounter_price(int counterPrice) {
        counter_price = counterPrice;
    }

    public void setCounter_price(long counter_price) {
        this.counter_price = counter_price;
    }

    public void setCouter_price(int counterPrice) {
        counter_price = counterPrice;
    }

    /**
     * The only way to mark an offer as coming from a friend.
     */
    public void setFromFriend(boolean isFromFriend) {
        this.isFromFriend = isFromFriend;
    }

    public void setFrom_player_id(String from_player_id) {
        this.from_player_id = from_player_id;
    }

    public void setFrom_player_id_name(String from_player_id_name) {
        this.from_player_id_name = from_player_id_name;
    }

    public void setFrom_player_id_url(String from_player_id_url) {
        this.from_player_id_url = from_player_id_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMarketValuation(long marketValuation) {
        this.marketValuation = marketValuation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffer_price(long offer_price) {
        this.offer_price = offer_price;
    }

    public void setPropertyItem(PropertyItem propertyItem) {
        this.propertyItem = propertyItem;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSellerPhoto(String sellerPhoto) {
        this.sellerPhoto = sellerPhoto;
    }

    public void setShare(long share) {
        this.share = share;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTo_player_id(String to_player_id) {
        this.to_player_id = to_player_id;
    }

    public void setTo_player_id_name(String to_player_id_name) {
        this.to_player_id_name = to_player_id_name;
    }

    public void setTo_player_id_url(String to_player_id_url) {
        this.to_player_id_url = to_player_id_url;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }
}
