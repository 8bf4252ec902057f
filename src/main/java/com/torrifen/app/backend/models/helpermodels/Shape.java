/*
 * Shape holds descriptive data for one shape: a centroid string, a name, a shape string, an id,
 * admin names, a type string and nested numeric coordinates. Each constructor fills a different
 * subset, and the fields it does not take stay null. The getters and setters read and replace the
 * fields directly, with no validation or copying. Result instances collect Shape objects in their
 * shapes list.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

public class Shape {

    private String centroid;
    private String name;
    private String shape;
    private Integer shape_id;
    private String admin_1_name;
    private String admin_2_name;
    private String admin_3_name;
    private String type;
    /**
     * The coordinates are three levels deep: a list of lists of lists of Double. They stay null
     * unless a six- or nine-argument constructor, the type-and-coordinates constructor or
     * setCoordinates assigns them.
     */
    private List<List<List<Double>>> coordinates = null;

    /**
     * Sets only the shape string. centroid, name, shape_id, type and coordinates remain null.
     */
    public Shape(String shape) {
        this.shape = shape;
    }

    /**
     * Sets centroid, name and shape_id. The shape string, type and coordinates remain null.
     */
    public Shape(String centroid, String name, Integer shape_id) {
        this.centroid = centroid;
        this.name = name;
        this.shape_id = shape_id;
    }

    public Shape(String centroid, String name, String shape, Integer shape_id, String type, List<List<List<Double>>> coordinates) {
        this.centroid = centroid;
        this.name = name;
        this.shape = shape;
        this.shape_id = shape_id;
        this.type = type;
        this.coordinates = coordinates;
    }

    /**
     * Like the six-argument constructor, but also sets the three admin names, which appear last in
     * the parameter list.
     */
    public Shape(String centroid, String name, String shape, Integer shape_id, String type, List<List<List<Double>>> coordinates, String admin_1_name, String admin_2_name, String admin_3_name) {
        this.centroid = centroid;
        this.name = name;
        this.shape = shape;
        this.shape_id = shape_id;
        this.type = type;
        this.coordinates = coordinates;
        this.admin_1_name = admin_1_name;
        this.admin_2_name = admin_2_name;
        this.admin_3_name = admin_3_name;
    }

    /**
     * Sets only type and coordinates, leaving name, centroid and shape_id null.
     */
    public Shape(String type, List<List<List<Double>>> coordinates) {
        this.type = type;
        this.coordinates = coordinates;
    }

    public String getAdmin_1_name() {
        return admin_1_name;
    }

    public String getAdmin_2_name() {
        return admin_2_name;
    }

    public String getAdmin_3_name() {
        return admin_3_name;
    }

    public String getCentroid() {
        return centroid;
    }

    public List<List<List<Double>>> getCoordinates() {
        return coordinates;
    }

    public String getName() {
        return name;
    }

    public String getShape() {
        return shape;
    }

    public Integer getShape_id() {
        return shape_id;
    }

    public String getType() {
        return type;
    }

    public void setAdmin_1_name(String admin_1_name) {
        this.admin_1_name = admin_1_name;
    }

    public void setAdmin_2_name(String admin_2_name) {
        this.admin_2_name = admin_2_name;
    }

    public void setAdmin_3_name(String admin_3_name) {
        this.admin_3_name = admin_3_name;
    }

    public void setCentroid(String centroid) {
        this.centroid = centroid;
    }

    public void setCoordinates(List<List<List<Double>>> coordinates) {
        this.coordinates = coordinates;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setShape_id(Integer shape_id) {
        this.shape_id = shape_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
