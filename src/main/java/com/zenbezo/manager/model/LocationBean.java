package com.zenbezo.manager.model;

import java.io.Serializable;

/**
 * A located place picked on the store location screen and handed back in an Intent as a
 * Serializable ("mLocationBean"): its name, its address text, and its province, city and
 * district names.
 */
public class LocationBean implements Serializable {

    private String locName;
    private String addStr;
    private String province;
    private String city;
    private String district;

    public LocationBean(String locName, String addStr, String province, String city, String district) {
        this.locName = locName;
        this.addStr = addStr;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getLocName() {
        return locName;
    }

    public String getAddStr() {
        return addStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
