// Stand-in for the ONE store IAP SDK's ProductDetail (no registry serves the SDK).
package com.onestore.iap.api;

/**
 * Store details of one product. The stand-in has no store to ask, so it knows the product id and
 * the type asked for; the price and title are empty.
 */
public class ProductDetail {

    private final String productId;
    private final String type;
    private final String price;
    private final String title;

    ProductDetail(String productId, String type) {
        this.productId = productId;
        this.type = type;
        this.price = "";
        this.title = "";
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
