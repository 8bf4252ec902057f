/*
 * Holds one record that ties a shape, with its numeric id, centroid text and value, to a player's
 * id, name, URL, totals, land count and color, plus optional boosts, coordinates and admin labels.
 * Five constructors each fill a different subset of the fields. Whatever a constructor skips stays
 * null, 0 or 0.0 until a setter changes it. No constructor sets lat, lon, title, localBoost,
 * admin_1, admin_2, admin_3 or count, so those change only through their setters. Every field has
 * a plain getter and setter with no checks, and a King serializes only when the objects in its
 * boosts list are serializable too.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.io.Serializable;
import java.util.List;

public class King implements Serializable {
    /**
     * Set by the first, second and fifth constructors; it stays 0 when the third or fourth
     * constructor is used.
     */
    private int shape_id;
    private String admin;
    private String shape;
    private String player_id;
    private String country;
    private long value;
    private String player_url;
    private String player_name;
    /**
     * Declared long, yet the first two constructors fill it from an int argument, so through them
     * it can never exceed Integer.MAX_VALUE.
     */
    private long player_total_value;
    private int player_max_bost;
    private int player_lands;
    private String player_country;
    private String color;
    private String from_date;
    /**
     * Stored exactly as passed to the fifth constructor or setBoosts, with no copy, so later
     * changes the caller makes to the list show through getBoosts.
     */
    private List<com.torrifen.app.backend.models.helpermodels.Boost> boosts;
    private double lat;
    private double lon;
    private String title;
    private int localBoost;
    private String admin_1;
    private String admin_2;
    private String admin_3;
    /**
     * Filled only by setArea or by the int argument i of the fifth constructor, which is widened
     * to double here.
     */
    private double area;
    private int count;
    private String centroid;

    public King() {
    }

    /**
     * Fills the admin, player and color fields but not shape or centroid, and widens the int i
     * into the long player_total_value. Its ten parameters differ from the third constructor only
     * in the third and seventh types, so an int third argument selects this one and a String third
     * argument selects that one.
     */
    public King(String admin, String player_id,
                int shape_id, long value, String player_url,
                String player_name, int i, int player_max_bost, int player_lands, String color) {
        this.admin = admin;
        this.player_id = player_id;
        this.shape_id = shape_id;
        this.value = value;
        this.player_url = player_url;
        this.player_name = player_name;
        this.player_total_value = i;
        this.player_max_bost = player_max_bost;
        this.player_lands = player_lands;
        this.color = color;
    }

    /**
     * Same fields as the first constructor plus shape and centroid, with the same int-to-long
     * widening of i into player_total_value.
     */
    public King(String admin, String player_id,
                int shape_id, long value, String shape, String centroid,
                String player_url, String player_name, int i,
                int player_max_bost, int player_lands, String color) {
        this.admin = admin;
        this.player_id = player_id;
        this.shape_id = shape_id;
        this.value = value;
        this.shape = shape;
        this.centroid = centroid;
        this.player_url = player_url;
        this.player_name = player_name;
        this.player_total_value = i;
        this.player_max_bost = player_max_bost;
        this.player_lands = player_lands;
        this.color = color;
    }

    /**
     * Takes the shape string but no shape_id, which stays 0, and accepts a full long total instead
     * of an int.
     */
    public King(String admin, String player_id, String shape,
                long value, String player_url, String player_name,
                long player_total_value, int player_max_bost,
                int player_lands, String color) {
        this.admin = admin;
        this.player_id = player_id;
        this.shape = shape;
        this.value = value;
        this.player_url = player_url;
        this.player_name = player_name;
        this.player_total_value = player_total_value;
        this.player_max_bost = player_max_bost;
        this.player_lands = player_lands;
        this.color = color;
    }

    /**
     * Leaves admin and shape_id unset and adds country. Its camel-case parameters map one to one
     * onto the snake-case fields.
     */
    public King(String playerId, long value, String shape,
                String centroid, String country,
                String playerUrl, String playerName,
                long playerTotalValue, int playerMaxBost,
                int playerLands, String color) {
        this.player_id = playerId;
        this.value = value;
        this.shape = shape;
        this.centroid = centroid;
        this.country = country;
        this.player_url = playerUrl;
        this.player_name = playerName;
        this.player_total_value = playerTotalValue;
        this.player_max_bost = playerMaxBost;
        this.player_lands = playerLands;
        this.color = color;
    }

    /**
     * The fullest form and the only constructor that sets from_date, player_country and boosts.
     * Its int i lands in area, so i = 12 gives getArea() == 12.0, while lat, lon and the admin
     * labels still need their setters.
     */
    public King(String admin, String player_id,
                int shape_id, long value, String shape, String centroid,
                String country, String player_url, String player_name,
                long player_total_value, int player_max_bost, int player_lands, String color, String from_date, int i, String player_country, List<com.torrifen.app.backend.models.helpermodels.Boost> boosts) {
        this.admin = admin;
        this.player_id = player_id;
        this.shape_id = shape_id;
        this.value = value;
        this.shape = shape;
        this.centroid = centroid;
        this.country = country;
        this.player_url = player_url;
        this.player_name = player_name;
        this.player_total_value = player_total_value;
        this.player_max_bost = player_max_bost;
        this.player_lands = player_lands;
        this.color = color;
        this.from_date = from_date;
        this.area = i;
        this.player_country = player_country;
        this.boosts = boosts;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public int getShape_id() {
        return shape_id;
    }

    public void setShape_id(int shape_id) {
        this.shape_id = shape_id;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getCentroid() {
        return centroid;
    }

    public void setCentroid(String centroid) {
        this.centroid = centroid;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPlayer_url() {
        return player_url;
    }

    public void setPlayer_url(String player_url) {
        this.player_url = player_url;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public long getPlayer_total_value() {
        return player_total_value;
    }

    public void setPlayer_total_value(long player_total_value) {
        this.player_total_value = player_total_value;
    }

    public int getPlayer_max_bost() {
        return player_max_bost;
    }

    public void setPlayer_max_bost(int player_max_bost) {
        this.player_max_bost = player_max_bost;
    }

    public int getPlayer_lands() {
        return player_lands;
    }

    public void setPlayer_lands(int player_lands) {
        this.player_lands = player_lands;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getPlayer_country() {
        return player_country;
    }

    public void setPlayer_country(String player_country) {
        this.player_country = player_country;
    }

    public List<com.torrifen.app.backend.models.helpermodels.Boost> getBoosts() {
        return boosts;
    }

    public void setBoosts(List<com.torrifen.app.backend.models.helpermodels.Boost> boosts) {
        this.boosts = boosts;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLocalBoost() {
        return localBoost;
    }

    public void setLocalBoost(int localBoost) {
        this.localBoost = localBoost;
    }

    public String getAdmin_1() {
        return admin_1;
    }

    public void setAdmin_1(String admin_1) {
        this.admin_1 = admin_1;
    }

    public String getAdmin_2() {
        return admin_2;
    }

    public void setAdmin_2(String admin_2) {
        this.admin_2 = admin_2;
    }

    public String getAdmin_3() {
        return admin_3;
    }

    public void setAdmin_3(String admin_3) {
        this.admin_3 = admin_3;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
