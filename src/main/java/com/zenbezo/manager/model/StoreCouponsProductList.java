package com.zenbezo.manager.model;

import java.io.Serializable;

/**
 * One service picked for a new coupon: made by CouponServiceActivity and handed back to
 * CouponAddActivity in a Serializable list, then sent as an element of storeCouponsProductList.
 * id and storeId are strings, as the picker sets them.
 */
public class StoreCouponsProductList implements Serializable {

    private String id;
    private String storeId;
    private String productName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
