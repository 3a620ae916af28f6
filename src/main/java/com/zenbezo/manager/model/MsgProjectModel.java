package com.zenbezo.manager.model;

/**
 * The custom part of a project (recruit) notice, parsed with fastjson from the message's custom
 * string, so fastjson fills the fields through the setters. type picks what a tap opens (201,
 * 202, 203: project recruit; 104 to 106: staff settling). serverType is a text, "到店项目" or
 * "上门项目". productPrice and commission are in cents.
 */
public class MsgProjectModel {

    private int type;
    private int listType;
    private String productName;
    private String categoryName;
    private String storeName;
    private String serverType;
    private int productPrice;
    private int commission;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }
}
