package com.zenbezo.manager.model;

import java.util.List;

/**
 * The categories of goods on the stock purchase screen (one tab each).
 */
public class StockHeadModel {

    public List<ListBean> list;

    /**
     * One category: its id and its name.
     */
    public static class ListBean {

        public int id;
        public String categoryName;
    }
}
