/*
 * Carries a product-detail query for two channels. getOneStoreDetailInfo fills productType and
 * productCodes, getSamsungDetailInfo fills items, and the other group stays null.
 */
package com.renterio.entity.input;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要针对三星和oneStore的商品信息查询
 */
public class ProductDetailInfo implements Serializable {
    //------one Store的字段---------
    //in-App billing type to query
    private String productType;
    private ArrayList<String> productCodes;
    //-----三星的字段
    private List<String> items;

    private ProductDetailInfo() {

    }

    //oneStore方法
    public static ProductDetailInfo getOneStoreDetailInfo(String productType, ArrayList<String> productCodes) {
        ProductDetailInfo productDetailInfo = new ProductDetailInfo();

        productDetailInfo.setProductType(productType);
        productDetailInfo.setProductCodes(productCodes);
        return productDetailInfo;
    }

    //三星方法
    public static ProductDetailInfo getSamsungDetailInfo(List<String> items) {
        ProductDetailInfo productDetailInfo = new ProductDetailInfo();
        productDetailInfo.setItems(items);
        return productDetailInfo;
    }


    public List<String> getItems() {
        return items;
    }

    public ArrayList<String> getProductCodes() {
        return productCodes;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Uses the same comma join as in ConsumeInfo: ["a", "b"] gives "a,b", and an empty list gives
     * an empty string. Instances from getOneStoreDetailInfo have a null items list, which throws
     * NullPointerException here.
     */
    public String getSamsungItems() {
        // 用逗号拼接所有条目
        String items = "";
        for (String str : this.items) {
            if (items.length() == 0) {
                items = str;
            } else {
                items += "," + str;
            }

        }

        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setProductCodes(ArrayList<String> productCodes) {
        this.productCodes = productCodes;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
