/*
 * Holds a grid cell by long row and col plus a player's latitude and longitude, all required by
 * the single constructor.
 */
package com.torrifen.app.backend.models.requests;

public class TailDetailsBody {

    private long row;
    private long col;
    private double player_lat;
    private double player_lon;

    /**
     * There is no no-arg constructor, so every instance starts with all four values set; setters
     * can replace them later.
     */
    public TailDetailsBody(long row, long col, double player_lat, double player_lon) {
        this.row = row;
        this.col = col;
        this.player_lat = player_lat;
        this.player_lon = player_lon;
    }

    public long getCol() {
        return col;
    }

    public double getPlayer_lat() {
        return player_lat;
    }

    public double getPlayer_lon() {
        return player_lon;
    }

    public long getRow() {
        return row;
    }

    public void setCol(long col) {
        this.col = col;
    }

    public void setPlayer_lat(double player_lat) {
        this.player_lat = player_lat;
    }

    public void setPlayer_lon(double player_lon) {
        this.player_lon = player_lon;
    }

    public void setRow(long row) {
        this.row = row;
    }

}
