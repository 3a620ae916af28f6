/*
 * Holds the session data returned at login: store, brand, beautician and member ids, status codes
 * for registration, beautician, real name, affiliation, qualification and settlement, whether
 * login and pay passwords are set, and the messaging user name and uuid. It implements
 * Serializable, so the whole object can be passed between components or stored; every field is a
 * primitive, a boxed value or a String, all of which serialize.
 */
package com.zenbezo.manager.model;

import java.io.Serializable;

public class LoginModel implements Serializable {
    /**
     * Boxed and preset to -1, so it reads -1 rather than null or 0 until set;
     * setRegisterStatus(null) still makes it null.
     */
    private Integer registerStatus = -1;

    public Integer getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(Integer registerStatus) {
        this.registerStatus = registerStatus;
    }

    /**
     * brandId : 0
     * beauticianId : null
     * beauticianStatus : null
     * storeName : null
     * hasPassword : null
     * storeId : 4
     * beauticianType : 1
     * imUsername : null
     * hasPayPassword : null
     * uuid : null
     * memberId : null
     * settledCode : 店铺编码
     * realNameStatus : 1
     * affiliatedStatus : 0
     * qualificationStatus : 1
     * settledStatus : 1
     */

    private int brandId;
    private String mobile;
    /**
     * Primitive ints like this one read 0 until set, so 0 cannot be told apart from an unset id.
     */
    private int beauticianId;
    private int beauticianStatus;
    private String storeName;
    /**
     * Boxed Boolean, so it can be null as well as true or false; using it directly in a condition
     * unboxes it and throws NullPointerException on null.
     */
    private Boolean hasPassword;
    private int storeId;
    private int beauticianType;
    private String imUsername;
    /**
     * Same three states as hasPassword.
     */
    private Boolean hasPayPassword;
    private String uuid;
    private int memberId;
    private String settledCode;
    private int realNameStatus;
    private int affiliatedStatus;
    private int qualificationStatus;
    private int settledStatus;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getBeauticianId() {
        return beauticianId;
    }

    public void setBeauticianId(int beauticianId) {
        this.beauticianId = beauticianId;
    }

    public int getBeauticianStatus() {
        return beauticianStatus;
    }

    public void setBeauticianStatus(int beauticianStatus) {
        this.beauticianStatus = beauticianStatus;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Returns the boxed value, so callers must handle null.
     */
    public Boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(Boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getBeauticianType() {
        return beauticianType;
    }

    public void setBeauticianType(int beauticianType) {
        this.beauticianType = beauticianType;
    }

    public String getImUsername() {
        return imUsername;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    /**
     * Named isHasPayPassword but returns a Boolean, which can be null.
     */
    public Boolean isHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(Boolean hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getSettledCode() {
        return settledCode;
    }

    public void setSettledCode(String settledCode) {
        this.settledCode = settledCode;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public int getAffiliatedStatus() {
        return affiliatedStatus;
    }

    public void setAffiliatedStatus(int affiliatedStatus) {
        this.affiliatedStatus = affiliatedStatus;
    }

    public int getQualificationStatus() {
        return qualificationStatus;
    }

    public void setQualificationStatus(int qualificationStatus) {
        this.qualificationStatus = qualificationStatus;
    }

    public int getSettledStatus() {
        return settledStatus;
    }

    public void setSettledStatus(int settledStatus) {
        this.settledStatus = settledStatus;
    }
}
