package com.zenbezo.manager.model;

import java.util.List;

/**
 * Notices shown on the finance check screen.
 */
public class FinancialNoticesModel {

    public List<ListBean> list;

    /**
     * One notice: its title and its text.
     */
    public static class ListBean {

        public String activityTitle;
        public String activityDetail;
    }
}
