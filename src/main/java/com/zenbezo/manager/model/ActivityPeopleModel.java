/*
 * One selectable staff entry with ids, type, nickname and phone, plus a local isChoose flag that
 * starts false.
 */
package com.zenbezo.manager.model;

public class ActivityPeopleModel {

    /**
     * beauticianId : 14
     * beauticianType : 2
     */

    public String beauticianNickName;
    public int beauticianId;
    public int beauticianType;
    public String phone;
    public boolean isChoose=false;
}
