package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the per-service statistics (turnover and order count of each service).
 */
public class ProjectModel {

    public int total;
    public List<ListBean> list;

    /**
     * One service's figures: amount in cents, oderNumber (sic, the JSON key) the order count.
     */
    public static class ListBean {

        public String productName;
        public int amount;
        public int oderNumber;
    }
}
