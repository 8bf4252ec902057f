/*
 * Holds a country and three admin-level strings, all given to the single constructor and
 * replaceable through setters.
 */
package com.torrifen.app.backend.models.requests;

public class KingsCandidatesBody {
    /**
     * Package-private fields, so same-package code can reach them directly; any of them may be
     * null, since nothing checks the values.
     */
    String country;
    String admin_1;
    String admin_2;
    String admin_3;

    /**
     * Argument order is country, admin_1, admin_2, admin_3.
     */
    public KingsCandidatesBody(String country, String admin_1, String admin_2, String admin_3) {
        this.country = country;
        this.admin_1 = admin_1;
        this.admin_2 = admin_2;
        this.admin_3 = admin_3;
    }

    public String getAdmin_1() {
        return admin_1;
    }

    public String getAdmin_2() {
        return admin_2;
    }

    public String getAdmin_3() {
        return admin_3;
    }

    public String getCountry() {
        return country;
    }

    public void setAdmin_1(String admin_1) {
        this.admin_1 = admin_1;
    }

    public void setAdmin_2(String admin_2) {
        this.admin_2 = admin_2;
    }

    public void setAdmin_3(String admin_3) {
        this.admin_3 = admin_3;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
