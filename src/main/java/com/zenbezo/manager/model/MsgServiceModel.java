package com.zenbezo.manager.model;

/**
 * The custom part of a service notice (a customer's booking), parsed with fastjson from the
 * message's custom string, so fastjson fills the fields through the setters. id is the order id;
 * orderType 1 is an on-door order, any other value a to-store order; serverNeedTime is in
 * minutes; appointTime is a millisecond timestamp.
 */
public class MsgServiceModel {

    private int id;
    private int orderType;
    private String productName;
    private String productImg;
    private int serverNeedTime;
    private long appointTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public int getServerNeedTime() {
        return serverNeedTime;
    }

    public void setServerNeedTime(int serverNeedTime) {
        this.serverNeedTime = serverNeedTime;
    }

    public long getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(long appointTime) {
        this.appointTime = appointTime;
    }
}
