package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the store's monthly reconciliations (finance check).
 */
public class FinancialModel {

    public int total;
    public List<ListBean> list;

    /**
     * One reconciliation. reconciliationType is its state code (the screen moves it from 1 to 2
     * and from 2 to 3 after a confirm). reconciliationAmount is in cents. statisticsYearMonth is
     * "yyyy-MM"; dateInterregionalStart and dateInterregionalEnd are "yyyy-MM-dd".
     */
    public static class ListBean {

        public int id;
        public int reconciliationType;
        public int reconciliationAmount;
        public String statisticsYearMonth;
        public String monthAndYearStr;
        public String dateInterregionalStart;
        public String dateInterregionalEnd;
    }
}
