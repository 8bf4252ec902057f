/*
 * Holds a player id, paging values (offset, count) and two latitude/longitude pairs named left and
 * right. These are given either all at once, or as the id alone with setters called afterwards.
 */
package com.torrifen.app.backend.models.requests;

public class BuyLandPortfolioBody {

    private int count;
    private double left_lat;
    private double left_lon;
    private int offset;
    private String player_id;
    private double right_lat;
    private double right_lon;

    /**
     * Id-only form: offset, count and all four coordinates start at 0, so a caller that needs a
     * real window must set them afterwards.
     */
    public BuyLandPortfolioBody(String player_id) {
        this.player_id = player_id;
    }

    /**
     * Argument order differs from field order: offset comes before count, and each corner passes
     * lat before lon, so swapping them silently shifts the values.
     */
    public BuyLandPortfolioBody(String player_id, int offset, int count, double left_lat, double left_lon, double right_lat, double right_lon) {
        this.player_id = player_id;
        this.offset = offset;
        this.count = count;
        this.left_lat = left_lat;
        this.left_lon = left_lon;
        this.right_lat = right_lat;
        this.right_lon = right_lon;
    }

    public int getCount() {
        return count;
    }

    public double getLeft_lat() {
        return left_lat;
    }

    public double getLeft_lon() {
        return left_lon;
    }

    public int getOffset() {
        return offset;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public double getRight_lat() {
        return right_lat;
    }

    public double getRight_lon() {
        return right_lon;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLeft_lat(double left_lat) {
        this.left_lat = left_lat;
    }

    public void setLeft_lon(double left_lon) {
        this.left_lon = left_lon;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setRight_lat(double right_lat) {
        this.right_lat = right_lat;
    }

    public void setRight_lon(double right_lon) {
        this.right_lon = right_lon;
    }

}
