/*
 * Holds one map tile's data as a serializable bean: place names, prices, taxes, owner, grid row
 * and column, and the tile's corner points, set through the all-fields constructor or the setters.
 * The only computed value is getCenter, which turns the first four corner points into LatLng
 * objects and hands them to getPolygonCenterPoint for the middle of their bounding box. The stored
 * cLat and cLon are separate fields and are not derived from getCenter. getCenter needs
 * coordinates to be set first, with at least four points of at least two numbers each.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Referenced class of type tile response.
 */
@SuppressWarnings("unused")
public class Tile implements Serializable {

	/**
	 * Not taken by the long constructor, so it stays 0 unless setRent is called.
	 */
	private long rent;

	private String city;

	private String district;

	private String admin_1;
	private String admin_2;
	private String admin_3;

	private String country;

	/**
	 * Each inner list is read by getCenter as [latitude, longitude]. Left null, getCenter throws
	 * NullPointerException, and with fewer than four points it throws IndexOutOfBoundsException.
	 */
	private List<List<Float>> coordinates = null;

	private String id;

	private Double lat;

	private Integer light;

	private Double lon;

	private String multiplier;

	private String owner;

	private Long price;

	private int row;

	private int col;

	private float tax;

	private long price_coins;

	private float tax_coins;

	private long sell_bank_tax;

	private boolean max_buy_range_meters_exceeded;

	/**
	 * Kept as given and never checked against the center that getCenter computes from the corners.
	 */
	private double cLat;

	private double cLon;

	/**
	 * Not set by either constructor; only setConfig fills it.
	 */
	private Config config;

	private Avatar avatar = null;

	private String coins_buy;

	private String transaction_date;

	public Tile() {
	}

	/**
	 * The col and row arguments are Integer but are unboxed into int fields, so passing null
	 * throws NullPointerException. rent and config are not parameters here and keep their
	 * defaults.
	 */
	public Tile(String city, Integer col, List<List<Float>> coordinates, String country, String district, String id, Double lat, Integer light, Double lon, String multiplier, String owner, Long price, Integer row, float tax, Avatar avatar, long price_coins, String admin_1, String admin_2, String admin_3, String coins_buy, double cLat, double cLon, long sell_bank_tax, boolean max_buy_range_meters_exceeded, float tax_coins, String transaction_date) {
		this.city = city;
		this.col = col;
		this.coordinates = coordinates;
		this.country = country;
		this.district = district;
		this.id = id;
		this.lat = lat;
		this.light = light;
		this.lon = lon;
		this.multiplier = multiplier;
		this.owner = owner;
		this.price = price;
		this.row = row;
		this.tax = tax;
		this.avatar = avatar;
		this.price_coins = price_coins;
		this.admin_1 = admin_1;
		this.admin_2 = admin_2;
		this.admin_3 = admin_3;
		this.coins_buy = coins_buy;
		this.cLat = cLat;
		this.cLon = cLon;
		this.sell_bank_tax = sell_bank_tax;
		this.max_buy_range_meters_exceeded = max_buy_range_meters_exceeded;
		this.tax_coins = tax_coins;
		this.transaction_date = transaction_date;
	}

	/**
	 * Returns the middle of the smallest LatLngBounds holding every point, not the area centroid.
	 * For corners (0,0), (0,2), (1,0) and (1,2) the box runs from latitude 0 to 1 and longitude 0
	 * to 2, giving (0.5, 1.0). LatLngBounds.Builder.build throws IllegalStateException on an empty
	 * list, but getCenter always passes four points.
	 */
	private LatLng getPolygonCenterPoint(List<LatLng> polyLatLngList) {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		for (int i = 0; i < polyLatLngList.size(); i++) {
			builder.include(polyLatLngList.get(i));
		}

		return builder.build().getCenter();
	}

	public String getAdmin_1() {
		return admin_1;
	}

	public String getAdmin_2() {
		return admin_2;
	}

	public String getAdmin_3() {
		return admin_3;
	}

	public Avatar getAvatar() {
		return avatar;
	}

	/**
	 * Adds corners in the order 0, 1, 3, 2. A bounding box ignores order, so the result would be
	 * the same in any order. Each Float widens to double for the LatLng constructor.
	 */
	public LatLng getCenter() {
		List<LatLng> polyLatLngList = new ArrayList<>();

		// The LatLng constructor clamps latitude to the range -90 to 90 and wraps longitude into
		// the range -180 to 180, so values outside those ranges are changed before the bounds are
		// built.
		polyLatLngList.add(new LatLng(getCoordinates().get(0).get(0), getCoordinates().get(0).get(1)));
		polyLatLngList.add(new LatLng(getCoordinates().get(1).get(0), getCoordinates().get(1).get(1)));
		polyLatLngList.add(new LatLng(getCoordinates().get(3).get(0), getCoordinates().get(3).get(1)));
		polyLatLngList.add(new LatLng(getCoordinates().get(2).get(0), getCoordinates().get(2).get(1)));

		return getPolygonCenterPoint(polyLatLngList);
	}

	public String getCity() {
		return city;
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

	public String getCountry() {
		return country;
	}

	public String getDistrict() {
		return district;
	}

	public String getId() {
		return id;
	}

	public Double getLat() {
		return lat;
	}

	public Integer getLight() {
		return light;
	}

	public Double getLon() {
		return lon;
	}

	public String getMultiplier() {
		return multiplier;
	}

	public String getOwner() {
		return owner;
	}

	public Long getPrice() {
		return price;
	}

	public long getPrice_coins() {
		return price_coins;
	}

	public long getRent() {
		return rent;
	}

	public int getRow() {
		return row;
	}

	public long getSell_bank_tax() {
		return sell_bank_tax;
	}

	public float getTax() {
		return tax;
	}

	public float getTax_coins() {
		return tax_coins;
	}

	public String getTransaction_date() {
		return transaction_date;
	}

	public double getcLat() {
		return cLat;
	}

	public double getcLon() {
		return cLon;
	}

	public boolean isMax_buy_range_meters_exceeded() {
		return max_buy_range_meters_exceeded;
	}

	public void setAdmin_1(String admin_1) {
		this.admin_1 = admin_1;
	}

	public void setAdmin_2(String admin_2) {
		this.admin_2 = admin_2;
	}

	public void setAdmin_3(String admin_3) {
		this.admin_3 = admin_3;
	}

	public void setAvatar(Avatar avatar) {
		this.avatar = avatar;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCoins_buy(String coins_buy) {
		this.coins_buy = coins_buy;
	}

	public void setCol(int col) {
		this.col = col;
	}

	/**
	 * Overload for boxed values. A null argument fails with NullPointerException when it is
	 * unboxed into the int field.
	 */
	public void setCol(Integer col) {
		this.col = col;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public void setCoordinates(List<List<Float>> coordinates) {
		this.coordinates = coordinates;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setLight(Integer light) {
		this.light = light;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public void setMax_buy_range_meters_exceeded(boolean max_buy_range_meters_exceeded) {
		this.max_buy_range_meters_exceeded = max_buy_range_meters_exceeded;
	}

	public void setMultiplier(String multiplier) {
		this.multiplier = multiplier;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public void setPrice_coins(long price_coins) {
		this.price_coins = price_coins;
	}

	public void setRent(long rent) {
		this.rent = rent;
	}

	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * Like setCol(Integer), a null argument throws NullPointerException when it is unboxed.
	 */
	public void setRow(Integer row) {
		this.row = row;
	}

	public void setSell_bank_tax(long sell_bank_tax) {
		this.sell_bank_tax = sell_bank_tax;
	}

	public void setTax(float tax) {
		this.tax = tax;
	}

	public void setTax_coins(float tax_coins) {
		this.tax_coins = tax_coins;
	}

	public void setTransaction_date(String transaction_date) {
		this.transaction_date = transaction_date;
	}

	public void setcLat(double cLat) {
		this.cLat = cLat;
	}

	public void setcLon(double cLon) {
		this.cLon = cLon;
	}
}
