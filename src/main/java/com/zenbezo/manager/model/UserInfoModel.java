package com.zenbezo.manager.model;

import java.io.Serializable;

/**
 * The logged-in staff member's profile (the store owner's own staff record). Serializable, as
 * SessionStore keeps it with Java serialisation; every field is a String or a primitive. The
 * profile screen edits it through the setters and sends it back as JSON made with fastjson,
 * which writes the getters' values. sex 0: male, 1: female. beauticianType 1: manager, 2:
 * full-time, other: part-time. beauticianStatus 0: left, 1: working, other: resting. birthDate
 * and entryDate are date strings; years is the years of experience.
 */
public class UserInfoModel implements Serializable {

    private int id;
    private int storeId;
    private String storeName;
    private String phone;
    private String headImgUrl;
    private String beauticianNickName;
    private String beauticianName;
    private int sex;
    private String birthDate;
    private String entryDate;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int areaId;
    private String areaName;
    private String address;
    private int years;
    private int beauticianType;
    private int beauticianStatus;

    public int getId() {
        return id;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getBeauticianNickName() {
        return beauticianNickName;
    }

    public void setBeauticianNickName(String beauticianNickName) {
        this.beauticianNickName = beauticianNickName;
    }

    public String getBeauticianName() {
        return beauticianName;
    }

    public void setBeauticianName(String beauticianName) {
        this.beauticianName = beauticianName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getBeauticianType() {
        return beauticianType;
    }

    public int getBeauticianStatus() {
        return beauticianStatus;
    }
}
