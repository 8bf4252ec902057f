/*
 * Holds only a type string for an owned-items query. Both static factories behave identically and
 * differ only in name, and the private constructor forces callers through one of them.
 */
package com.renterio.entity.input;

import java.io.Serializable;

/**
 * 查询已经购买的商品
 */
public class OwnedInfo implements Serializable {

    private String type;


    private OwnedInfo() {

    }


    public static OwnedInfo getOneStoreOwnedInfo(String type) {

        OwnedInfo ownedInfo = new OwnedInfo();
        ownedInfo.setType(type);
        return ownedInfo;
    }


    public static OwnedInfo getSamsungOwnedInfo(String type) {

        OwnedInfo ownedInfo = new OwnedInfo();
        ownedInfo.setType(type);
        return ownedInfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
