package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the account's money movements (financial details list).
 */
public class FinancialDetailsListModel {

    public int total;
    public List<ListBean> list;

    /**
     * One movement: tradeType selects the kind, netAmount is in cents, createTime is a
     * millisecond timestamp.
     */
    public static class ListBean {

        public int id;
        public int tradeType;
        public int netAmount;
        public String productName;
        public long createTime;
    }
}
