/*
 * Holds a venue name and returns it after passing it through ap.a.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.foo.bar.ap;

public class SimpleFoursquare extends BaseModel {
    private String name;

    public String getName() {
        return ap.a(name);
    }
}
