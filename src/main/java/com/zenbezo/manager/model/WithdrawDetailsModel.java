/*
 * Withdrawal record with int amounts, string year and year-month fields, and long timestamps for
 * arrival, creation and update; it holds values only and computes nothing from them.
 */
package com.zenbezo.manager.model;

public class WithdrawDetailsModel {

    public int id;
    public int storeId;
    public String statisticsYear;
    public String statisticsYearMonth;
    public int withdrawalAmount;
    public int remainingAmount;
    public String remarks;
    public String bank;
    public String accountNumber;
    public String userName;
    public String numberBankSlip;
    public long arriveTime;
    public int withdrawalStatus;
    public long createTime;
    public long updateTime;
}
