/*
 * Business totals: amount and turnover as doubles and an order count.
 */
package com.zenbezo.manager.model;

public class BusinessModel {
    /**
     * amount : 199
     * turnover : 200
     * oderNumber : 500
     */

    public double amount;
    public double turnover;
    public int oderNumber;
}
