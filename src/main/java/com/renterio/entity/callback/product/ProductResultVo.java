package com.renterio.entity.callback.product;

/**
 * 查询物品的基类
 *
 */
public class ProductResultVo {
}
