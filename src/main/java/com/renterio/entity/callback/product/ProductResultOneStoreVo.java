/*
 * Holds one product-query result with its id, type, price and title, all kept as strings. The
 * constructor is private, so instances come only from the static factory. Extending
 * ProductResultVo lets callers hold it alongside the other product result types.
 */
package com.renterio.entity.callback.product;

/**
 * oneStore查询商品结果
 *
 */
public class ProductResultOneStoreVo extends ProductResultVo {

    private String productId;//商品编号/name

    private String type;//商品类型

    private String price;//商品价格

    private String title;//商品标题


    private ProductResultOneStoreVo() {

    }


    /**
     * Fills all four fields in one step. productId and price have private setters, so after this
     * call only title and type can still be changed from outside.
     */
    public static ProductResultOneStoreVo getOneStoreProductResultVo(String productId, String type,
                                                                     String price, String title) {
        ProductResultOneStoreVo productResultOneStoreVo = new ProductResultOneStoreVo();
        productResultOneStoreVo.setProductId(productId);
        productResultOneStoreVo.setType(type);
        productResultOneStoreVo.setPrice(price);
        productResultOneStoreVo.setTitle(title);

        return productResultOneStoreVo;
    }

    private void setPrice(String price) {
        this.price = price;
    }

    private void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
