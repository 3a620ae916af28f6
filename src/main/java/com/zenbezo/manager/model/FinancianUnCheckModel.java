/*
 * One reconciliation period for a store: year and month, start and end days, settlement day, bill
 * date, amount and type.
 */
package com.zenbezo.manager.model;

public class FinancianUnCheckModel {


    /**
     * statisticsYear : 0
     * storeId : 27
     * statisticsYearMonth : 0
     * dateInterregionalEnd : 28
     * settlementDate : 28
     * monthAndYearStr : 2017-06-01-2017-06-28
     * dateInterregionalStart : 1
     * reconciliationAmount : 0
     * billDate : 2017-06-28
     * reconciliationType : 0
     */

    public String statisticsYear;
    public int storeId;
    public String statisticsYearMonth;
    /**
     * Day values are Strings although the sample gives numbers such as 1 and 28.
     */
    public String dateInterregionalEnd;
    public String settlementDate;
    public String monthAndYearStr;
    public String dateInterregionalStart;
    public int reconciliationAmount;
    public String billDate;
    public int reconciliationType;
}
