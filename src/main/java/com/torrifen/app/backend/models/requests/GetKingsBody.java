/*
 * Holds two latitude/longitude pairs, a zoom level and an optional player id, built empty, without
 * a player, or with one.
 */
package com.torrifen.app.backend.models.requests;

public class GetKingsBody {
    /**
     * Fields are package-private, so code in this package can read or write them without the
     * accessors.
     */
    double left_lat;
    double left_lon;
    String player_id;
    double right_lat;
    double right_lon;
    int zoom;

    /**
     * Every number starts at 0 and player_id at null until the setters run.
     */
    public GetKingsBody() {
    }

    /**
     * player_id stays null in this form; the six-argument constructor below adds it last.
     */
    public GetKingsBody(double left_lat, double left_lon, double right_lat, double right_lon, int zoom) {
        this.left_lat = left_lat;
        this.left_lon = left_lon;
        this.right_lat = right_lat;
        this.right_lon = right_lon;
        this.zoom = zoom;
    }

    /**
     * Same as the five-argument form, with player_id assigned from the final argument.
     */
    public GetKingsBody(double left_lat, double left_lon, double right_lat, double right_lon, int zoom, String player_id) {
        this.left_lat = left_lat;
        this.left_lon = left_lon;
        this.right_lat = right_lat;
        this.right_lon = right_lon;
        this.zoom = zoom;
        this.player_id = player_id;
    }

    public double getLeft_lat() {
        return left_lat;
    }

    public double getLeft_lon() {
        return left_lon;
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

    public int getZoom() {
        return zoom;
    }

    public void setLeft_lat(double left_lat) {
        this.left_lat = left_lat;
    }

    public void setLeft_lon(double left_lon) {
        this.left_lon = left_lon;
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

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

}
