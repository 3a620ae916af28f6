package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the per-staff statistics (turnover and order count of each staff member).
 */
public class EmployeeModel {

    public int total;
    public List<ListBean> list;

    /**
     * One staff member's figures: amount in cents, oderNumber (sic, the JSON key) the order
     * count. beauticianType 2 and 3 are the kinds the list tells apart.
     */
    public static class ListBean {

        public String headImgUrl;
        public String beauticianName;
        public int beauticianType;
        public int amount;
        public int oderNumber;
    }
}
