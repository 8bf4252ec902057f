/*
 * Friend entry with public fields; the name getters pass " - " as the default to Utilities.safe,
 * and getPhoto gives a new IconItem when photo is null.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

public class Friend {
    public String firstName;
    public long id;
    public String lastName;
    public IconItem photo;

    public String getFirstName() {
        return Utilities.safe(firstName, " - ");
    }

    public String getLastName() {
        return Utilities.safe(lastName, " - ");
    }

    public IconItem getPhoto() {
        return photo == null ? new IconItem() : photo;
    }
}
