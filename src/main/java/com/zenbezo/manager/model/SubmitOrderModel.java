/*
 * Product id and quantity pair, field for field the same as PostageModel.
 */
package com.zenbezo.manager.model;

public class SubmitOrderModel {

    public int productPhysicalId;
    public int physicalNumber;

}
