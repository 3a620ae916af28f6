package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of stock consumption records: which orders used how much of a stocked good.
 */
public class StockConsumeModel {

    public int total;
    public List<ListBean> list;

    /**
     * One record; id is the id of the order that used the good. status is the order state
     * (0: unpaid, 1: closed, 2: to serve, 3: serving, 4: to comment, 5: done). amountTotal is in
     * cents. consumeNUm (sic, the JSON key) is the quantity used, in unit.
     */
    public static class ListBean {
        public int id;
        public int status;
        public String productImg;
        public String orderNo;
        public String productName;
        public int amountTotal;
        public int consumeNUm;
        public String unit;
        public String beauticianName;
    }
}
