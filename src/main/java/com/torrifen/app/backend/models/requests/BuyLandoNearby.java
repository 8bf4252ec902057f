/*
 * Holds two positions, lat/lon and player_lat/player_lon, with a player id and an integer span,
 * all set by one constructor and changeable later.
 */
package com.torrifen.app.backend.models.requests;

public class BuyLandoNearby {

    private double lat;
    private double lon;
    private double player_lat;
    private double player_lon;
    private String player_id;
    private int span;

    /**
     * Arguments come in the order lat, lon, player_id, player_lat, player_lon, span, which differs
     * from the field order above.
     */
    public BuyLandoNearby(double lat, double lon, String player_id, double player_lat, double player_lon, int span) {
        this.lat = lat;
        this.lon = lon;
        this.player_id = player_id;
        this.player_lat = player_lat;
        this.player_lon = player_lon;
        this.span = span;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public double getPlayer_lat() {
        return player_lat;
    }

    public double getPlayer_lon() {
        return player_lon;
    }

    public int getSpan() {
        return span;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Float overloads widen to double and keep the float's binary value: 0.1f is stored as
     * 0.10000000149011612, not 0.1.
     */
    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setPlayer_lat(double player_lat) {
        this.player_lat = player_lat;
    }

    /**
     * Same widening as the float lat and lon setters; a double argument picks the double overload
     * instead.
     */
    public void setPlayer_lat(float player_lat) {
        this.player_lat = player_lat;
    }

    public void setPlayer_lon(double player_lon) {
        this.player_lon = player_lon;
    }

    public void setPlayer_lon(float player_lon) {
        this.player_lon = player_lon;
    }

    public void setSpan(int span) {
        this.span = span;
    }

}
