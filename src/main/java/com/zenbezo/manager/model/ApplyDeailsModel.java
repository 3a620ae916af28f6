/*
 * One application record: applicant name, contact phone, member and beautician ids, title, cost,
 * and trade and actual trade amounts.
 */
package com.zenbezo.manager.model;

public class ApplyDeailsModel {

    /**
     * actualTradeAmount : 0
     * id : 1
     * storeId : null
     * costs : 1
     * beauticianId : 66
     * mtitle : 第一次培训
     * memberId : 10
     * tradeAmount : 0
     */

    public Object activityId;

    /**
     * Typed Object, like activityId, so a null value fits.
     */
    public Object storeId;
    public String name;
    public int id;
    public int costs;
    public int beauticianId;
    public String mtitle;
    public String contactPhone;
    public int tradeAmount;
    public int actualTradeAmount;
    public int memberId;
}
