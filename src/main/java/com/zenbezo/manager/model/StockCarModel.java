/*
 * Plain cart-line record: id, name, image URL, int price and int count.
 */
package com.zenbezo.manager.model;

public class StockCarModel {
    public int id;
    public String name;
    public String imageUrl;
    public int price;
    public int count;
}
