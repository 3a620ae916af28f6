/*
 * Store contact record whose last four fields are untyped Object, so readers must cast them.
 */
package com.zenbezo.manager.model;

public class StoreFriendModel {

    public int id;
    public int storeId;
    public String friendName;
    public String phone;
    public Object storeName;
    public Object createTime;
    public Object updateTime;
    public Object isEnabled;
}
