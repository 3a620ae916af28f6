package com.zenbezo.manager.model;

import java.util.List;

/**
 * Field names match the keys in the sample below. Fields typed Object were null in the sample, so
 * no concrete type is fixed for them.
 */
public class ActivityDetailsModel {

    /**
     * cityId : 0
     * cityName :
     * attentions : null
     * provinceName :
     * enterstartTime : null
     * memberId : null
     * updateTime : null
     * districtName :
     * enterendTime : null
     * description : 增添
     * mainImgURL : null
     * id : 12
     * stitle : null
     * districtId : 0
     * imgURLList : null
     * costs : 120
     * provinceId : 0
     * type : 6
     * apptype : 0
     * bannerImg :
     * dayLength : 1
     * hourLength : 5
     * tag : null
     * mtitle : 你好曲
     * limited : 0
     * status : 1
     * conditions : null
     * weightTop : null
     * growthValue : 0
     * endTime : null
     * publisher : 12
     * startTime : 1510985500000
     * address :
     * icon : null
     * weekdayStart : null
     * topStatus : 1
     * storeId : null
     * createTime : 1510997031000
     */

    public int cityId;
    public String cityName;
    public Object attentions;
    public String provinceName;
    public Object enterstartTime;
    public Object memberId;
    public Object updateTime;
    public String districtName;
    public Object enterendTime;
    public String description;
    public Object mainImgURL;
    public int id;
    public Object stitle;
    public int districtId;
    /**
     * Null in the sample, so check it before iterating.
     */
    public List<String> imgURLList;
    public int costs;
    public int provinceId;
    public int type;
    public int apptype;
    public String bannerImg;
    public int dayLength;
    public int hourLength;
    public Object tag;
    public String mtitle;
    public int limited;
    public int status;
    public Object conditions;
    public Object weightTop;
    public int growthValue;
    public Object endTime;
    public int publisher;
    /**
     * These millisecond timestamps exceed int range, hence long for startTime and createTime.
     */
    public long startTime;
    public String address;
    public Object icon;
    public Object weekdayStart;
    public int topStatus;
    public Object storeId;
    public long createTime;
}
