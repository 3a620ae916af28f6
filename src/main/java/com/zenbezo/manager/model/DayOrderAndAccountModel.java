/*
 * Holds a day's order count and sum, a month sum in a nested bean, counts for three order states,
 * and a code and message pair, all read and written through getters and setters.
 */
package com.zenbezo.manager.model;

public class DayOrderAndAccountModel {

    /**
     * mapResponseMessage : {"code":1000,"message":"信息提示"}
     * dayCount : 0
     * statisticsYearMonth : {"monthSum":0}
     * daySum : 0
     */

    private int dayCount;
    //waitForService待服务订单，ingForService进行中订单，waitForSay待评价订单
    //这三个类型的订单总数
    private int waitForService,ingForService,waitForSay;
    /**
     * Nested object rather than a plain int; it is null until set, so reading getMonthSum through
     * it needs a null check first.
     */
    private StatisticsYearMonthBean statisticsYearMonth;
    private int daySum;
    /**
     * Code and message pair; the sample shows code 1000.
     */
    private MapResponseMessageBean mapResponseMessage;

    public int getWaitForService() {
        return waitForService;
    }

    public void setWaitForService(int waitForService) {
        this.waitForService = waitForService;
    }

    public int getIngForService() {
        return ingForService;
    }

    public void setIngForService(int ingForService) {
        this.ingForService = ingForService;
    }

    public int getWaitForSay() {
        return waitForSay;
    }

    public void setWaitForSay(int waitForSay) {
        this.waitForSay = waitForSay;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getDaySum() {
        return daySum;
    }

    public void setDaySum(int daySum) {
        this.daySum = daySum;
    }

    public StatisticsYearMonthBean getStatisticsYearMonth() {
        return statisticsYearMonth;
    }

    public void setStatisticsYearMonth(StatisticsYearMonthBean statisticsYearMonth) {
        this.statisticsYearMonth = statisticsYearMonth;
    }

    public MapResponseMessageBean getMapResponseMessage() {
        return mapResponseMessage;
    }

    public void setMapResponseMessage(MapResponseMessageBean mapResponseMessage) {
        this.mapResponseMessage = mapResponseMessage;
    }

    /**
     * Plain code and message holder; the setters store values without checks.
     */
    public static class MapResponseMessageBean {
        /**
         * code : 1000
         * message : 信息提示
         */

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Wraps only monthSum, as in the sample {"monthSum":0}.
     */
    public static class StatisticsYearMonthBean {
        /**
         * monthSum : 0
         */

        private int monthSum;

        public int getMonthSum() {
            return monthSum;
        }

        public void setMonthSum(int monthSum) {
            this.monthSum = monthSum;
        }
    }
}
