package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

/**
 * Venue address. Every getter goes through Utilities.safe, so a missing part reads "-" and never
 * null; AssetsBuyCertificateView skips such one-character parts when it joins them.
 */
public class Address extends BaseModel {

    private String street;
    private String postalCode;
    private String city;
    private String country;
    private String display;

    public String getCity() {
        return Utilities.safe(city);
    }

    public String getCountry() {
        return Utilities.safe(country);
    }

    /**
     * The one-line form of the address shown in banners and list rows.
     */
    public String getDisplay() {
        return Utilities.safe(display);
    }

    public String getPostalCode() {
        return Utilities.safe(postalCode);
    }

    public String getStreet() {
        return Utilities.safe(street);
    }
}
