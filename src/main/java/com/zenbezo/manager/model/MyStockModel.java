package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the store's own stock of physical goods.
 */
public class MyStockModel {

    public List<ListBean> list;

    /**
     * One stocked good (id is the product id): what is left in total, what booked orders are
     * expected to use, and what is still free for new bookings.
     */
    public static class ListBean {

        public int id;
        public String coverImg;
        public String physicalName;
        public int inventoryTotal;
        public int inventoryOrderReservation;
        public int inventoryConsumable;
    }
}
