package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of goods that can be bought for stock, in one category.
 */
public class StockModel {

    public List<ListBean> list;

    /**
     * One good; also the payload of the good's detail call. salePrice is in cents.
     * inventoryConsumable is the quantity on hand, in unit. physicalImg is a comma separated
     * list of image URLs, coverImg the list image, physicalDetail HTML.
     */
    public static class ListBean {

        public int id;
        public String physicalName;
        public String coverImg;
        public String physicalImg;
        public String physicalDetail;
        public int salePrice;
        public int inventoryConsumable;
        public String unit;
        public String deliveryPlace;
    }
}
