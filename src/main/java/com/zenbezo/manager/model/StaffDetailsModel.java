/*
 * Plain detail record for one staff member with public fields and no logic. Its field types are
 * mixed: primitives default to 0 or false, boxed Integer and Boolean fields start as null, and
 * Object fields can hold any value.
 */
package com.zenbezo.manager.model;

public class StaffDetailsModel {

    public int id;
    public int userId;
    public int memberId;
    public int imUserId;
    public int storeId;
    public int beauticianStatus;
    public String entryDate;
    public String workCardNo;
    public int accountBalance;
    public int sex;
    /**
     * Boxed, so unlike the int fields this can be null, and unboxing it into an int while null
     * throws a NullPointerException; the same holds for provinceId, cityId, areaId, levelId and
     * gradeId.
     */
    public Integer affiliatedId;
    public int affiliatedStatus;
    public int beauticianType;
    public String qualificationCertificate;
    public boolean isSupportStore;
    public boolean isSupportHome;
    public boolean isOrder;
    public boolean isService;
    public String label;
    public int beauticianStar;
    public String birthDate;
    public String address;
    public Integer provinceId;
    public Integer cityId;
    public Integer areaId;
    public Object removeAffiliatedId;
    public boolean isEnabled;
    public long createTime;
    public long updateTime;
    public boolean isStar;
    public Object starSort;
    /**
     * isStore and isHome are nullable Boolean, while isSupportStore and isSupportHome are
     * primitive boolean, so only the first pair can stay unset; test them with Boolean.TRUE.equals
     * rather than unboxing.
     */
    public Boolean isStore;
    public Boolean isHome;
    public int monthOnlineTime;
    public String beauticianName;
    public int years;
    public int registerStatus;
    public int growupValue;
    public int realNameStatus;
    public int auditStatus;
    public String areaName;
    public String cityName;
    public int beauticianLevel;
    public int preIncomeAmount;
    public int satisfaction;
    public String beauticianNickName;
    public String headImgUrl;
    public Object serviceLatitude;
    public Object serviceLongitude;
    public Object serviceRadius;
    public Object serviceAddress;
    public String provinceName;
    public Object serviceAreaId;
    public Object serviceAreaName;
    public Object serviceCityId;
    public Object serviceCityName;

    public String startBusinessHour;
    public String endBusinessHour;
    public Object auditReason;
    public String levelLogo;
    public int followerNumber;
    public String imUsername;
    public String levelName;
    public String workday;
    public Integer levelId;
    public String gradeName;
    public Integer gradeId;
    public String phone;
    public Object signature;
    public String storeName;
}
