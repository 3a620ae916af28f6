/*
 * Pairs a product id with a quantity; it has the same two fields as SubmitOrderModel.
 */
package com.zenbezo.manager.model;

public class PostageModel {

    public int productPhysicalId;
    public int physicalNumber;

}
