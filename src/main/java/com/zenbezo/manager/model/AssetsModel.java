/*
 * Holds a store's yearly income summary and its list of monthly bills, read and written through
 * getters and setters. The top level carries the store id, statistics year, yearly net income,
 * cumulative total and order count; each BillListBean carries one month's income, settlement time
 * and a settled flag.
 */
package com.zenbezo.manager.model;

import java.util.List;

public class AssetsModel {

    private int storeId;
    /**
     * Boxed Double, so it can be null; unboxing a null into double throws NullPointerException.
     */
    private Double yearNetIncome;
    private String statisticsYear;
    private int orderTotalNum;
    /**
     * Boxed like yearNetIncome, with the same null rule.
     */
    private Double cumulative;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<BillListBean> billList;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public Double getYearNetIncome() {
        return yearNetIncome;
    }

    public void setYearNetIncome(Double yearNetIncome) {
        this.yearNetIncome = yearNetIncome;
    }

    public String getStatisticsYear() {
        return statisticsYear;
    }

    public void setStatisticsYear(String statisticsYear) {
        this.statisticsYear = statisticsYear;
    }

    public int getOrderTotalNum() {
        return orderTotalNum;
    }

    public void setOrderTotalNum(int orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    public Double getCumulative() {
        return cumulative;
    }

    public void setCumulative(Double cumulative) {
        this.cumulative = cumulative;
    }

    public List<BillListBean> getBillList() {
        return billList;
    }

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }

    /**
     * One month's entry in billList.
     */
    public static class BillListBean {
        private String yearMonth;
        private String settlementTime;
        /**
         * Boxed Double, so a month without income can be null rather than 0.
         */
        private Double monthIncome;
        /**
         * Primitive boolean, so it reads false until set.
         */
        private boolean settlementStatus;

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }

        public Double getMonthIncome() {
            return monthIncome;
        }

        public void setMonthIncome(Double monthIncome) {
            this.monthIncome = monthIncome;
        }

        public boolean isSettlementStatus() {
            return settlementStatus;
        }

        public void setSettlementStatus(boolean settlementStatus) {
            this.settlementStatus = settlementStatus;
        }
    }
}
