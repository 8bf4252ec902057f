/*
 * Category model whose getters pass their strings through ap.a. The two colour getters return the
 * stored value or a fixed colour string, and the image getter returns a built name or "-",
 * depending on what ap.a reports for the field.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.foo.bar.ap;

public class CategoryItem extends BaseModel {
    private String colour;
    private String colourImage;
    private String grayImage;
    private String id;
    private String name;
    private String textColour;

    public String getColour() {
        if (!ap.a((CharSequence) colour)) {
            return colour;
        } else {
            return "#000000";
        }
    }

    public String getColourImage() {
        // Derived from grayImage by adding the "coloured_" prefix, so "pin" gives "coloured_pin";
        // when ap.a is true for grayImage the result is "-".
        if (!ap.a((CharSequence) grayImage)) {
            return "coloured_" + grayImage;
        } else {
            return "-";
        }
    }

    public String getGrayImage() {
        return ap.a(grayImage);
    }

    public String getId() {
        return ap.a(id);
    }

    public String getName() {
        return ap.a(name);
    }

    public String getTextColour() {
        if (!ap.a((CharSequence) textColour)) {
            return textColour;
        } else {
            return "#000000";
        }
    }
}
