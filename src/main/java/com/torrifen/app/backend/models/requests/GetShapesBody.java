/*
 * Holds a list of shape ids with three integer options, mx, simplify and centroid_only, which
 * default to 0, 100 and 0.
 */
package com.torrifen.app.backend.models.requests;

import java.util.List;

public class GetShapesBody {

    private int centroid_only;
    private int mx = 0;
    private List<String> shapes_ids;
    private int simplify = 100;

    /**
     * Keeps the defaults mx 0 and simplify 100; the list reference itself is stored, so later
     * changes the caller makes to it show through.
     */
    public GetShapesBody(List<String> shapes_ids) {
        this.shapes_ids = shapes_ids;
    }

    public GetShapesBody(List<String> shapes_ids, int mx, int simplify, int centroid_only) {
        this.shapes_ids = shapes_ids;
        this.mx = mx;
        this.simplify = simplify;
        this.centroid_only = centroid_only;
    }

    public int getCentroid_only() {
        return centroid_only;
    }

    public List<String> getShapes_ids() {
        return shapes_ids;
    }

    public void setCentroid_only(int centroid_only) {
        this.centroid_only = centroid_only;
    }

    public void setShapes_ids(List<String> shapes_ids) {
        this.shapes_ids = shapes_ids;
    }

}
