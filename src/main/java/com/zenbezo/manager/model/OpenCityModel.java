/*
 * Plain record of one city entry with an id, name, enabled flag and two long timestamps.
 */
package com.zenbezo.manager.model;

public class OpenCityModel {

    public int id;
    public int cityId;
    public String cityName;
    public boolean isEnabled;
    public long createTime;
    public long updateTime;
}
