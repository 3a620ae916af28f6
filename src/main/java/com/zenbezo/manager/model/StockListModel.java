/*
 * List entry for a physical item; count starts at 0 explicitly, matching the int default.
 */
package com.zenbezo.manager.model;

public class StockListModel {
    public String coverImg;
    public int id;
    public String physicalName;
    public int salePrice;
    public int count = 0;
}
