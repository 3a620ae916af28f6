/*
 * Serializable pair of an int order id and a string order number.
 */
package com.zenbezo.manager.model;

import java.io.Serializable;

public class SubmitOrderSuccessModel implements Serializable {

    public int goodsOrderId;
    public String goodsOrderNo;

}
