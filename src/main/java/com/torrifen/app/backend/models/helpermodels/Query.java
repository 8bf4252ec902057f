/*
 * Parameter object for player-centred requests, built in one of three shapes. The first shape is
 * an area request with map and player coordinates plus a span. The second is a paged request with
 * count and offset. The third is a single-cell request with col and row. Coordinate fields are
 * boxed Double values that stay null when the chosen constructor omits them. Integer fields
 * default to 0, so a missing count, offset, col, row or span cannot be told apart from a real 0.
 * Getter and setter names use camel case while the fields use underscores.
 */
package com.torrifen.app.backend.models.helpermodels;

public class Query {

    private int col;

    private int count;

    /**
     * Boxed so that an omitted coordinate stays null rather than reading as 0.0. Callers that
     * unbox it risk a NullPointerException.
     */
    private Double lat;

    private Double lon;

    private Double mx;

    private Double my;

    private int offset;

    private String player_id;

    private Double player_lat;

    private Double player_lon;

    private Double player_mx;

    private Double player_my;

    private int row;

    private int span;

    /**
     * Area request. count, offset, col and row stay 0.
     */
    public Query(Double lat, Double lon, Double mx, Double my, String player_id, Double player_lat,
                 Double player_lon, Double player_mx, Double player_my, int span) {
        this.lat = lat;
        this.lon = lon;
        this.mx = mx;
        this.my = my;
        this.player_id = player_id;
        this.player_lat = player_lat;
        this.player_lon = player_lon;
        this.player_mx = player_mx;
        this.player_my = player_my;
        this.span = span;
    }

    /**
     * Paged request. Every coordinate stays null, and span, col and row stay 0.
     */
    public Query(String player_id, int count, int offset) {
        this.player_id = player_id;
        this.count = count;
        this.offset = offset;
    }

    /**
     * Cell request. lat, lon, mx and my stay null and span stays 0.
     */
    public Query(String player_id, Double player_lat, Double player_lon, int col, int row) {
        this.player_id = player_id;
        this.player_lat = player_lat;
        this.player_lon = player_lon;
        this.col = col;
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public int getCount() {
        return count;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public Double getMx() {
        return mx;
    }

    public Double getMy() {
        return my;
    }

    public int getOffset() {
        return offset;
    }

    public String getPlayerId() {
        return player_id;
    }

    public Double getPlayerLat() {
        return player_lat;
    }

    public Double getPlayerLon() {
        return player_lon;
    }

    public Double getPlayerMx() {
        return player_mx;
    }

    public Double getPlayerMy() {
        return player_my;
    }

    public int getRow() {
        return row;
    }

    public int getSpan() {
        return span;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setMx(Double mx) {
        this.mx = mx;
    }

    public void setMy(Double my) {
        this.my = my;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPlayerId(String player_id) {
        this.player_id = player_id;
    }

    public void setPlayerLat(Double player_lat) {
        this.player_lat = player_lat;
    }

    public void setPlayerLon(Double player_lon) {
        this.player_lon = player_lon;
    }

    public void setPlayerMx(Double player_mx) {
        this.player_mx = player_mx;
    }

    public void setPlayerMy(Double player_my) {
        this.player_my = player_my;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSpan(int span) {
        this.span = span;
    }
}
