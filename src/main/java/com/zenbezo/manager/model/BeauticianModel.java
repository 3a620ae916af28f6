/*
 * Pairs one beautician's profile with an isFollower flag. BeauticianBean groups identity (names,
 * phone, ids), work details (hours, workday, years, level, star), service area (city, area,
 * address, coordinates, radius), store affiliation, audit and registration status, balances, and
 * messaging account fields. Fields typed Object, such as signature, storeId and gradeName, hold
 * values whose type this class does not fix.
 */
package com.zenbezo.manager.model;

public class BeauticianModel {

    public BeauticianBean beautician;
    public  boolean isFollower;

    public static class BeauticianBean {

        public String areaName;
        public Object signature;
        public int cityId;
        public String endBusinessHour;
        public int sex;
        public String entryDate;
        public int satisfaction;
        public int id;
        public int realNameStatus;
        public int provinceId;
        public int monthOnlineTime;
        public String qualificationCertificate;
        public String cityName;
        public int beauticianLevel;
        public int beauticianStar;
        public String provinceName;
        public long updateTime;
        public String beauticianName;
        public Object auditReason;
        public int auditStatus;
        public int years;
        public String label;
        public Object storeId;
        public int memberId;
        public boolean isOrder;
        public String birthDate;
        public boolean isStar;
        public int serviceCityId;
        public Object starSort;
        public int userId;
        public String phone;
        public String workday;
        public boolean isEnabled;
        /**
         * preIncomeAmount and accountBalance are int, so they hold no fraction.
         */
        public int preIncomeAmount;
        public int accountBalance;
        public String workCardNo;
        public int areaId;
        public Object gradeName;
        public Object levelId;
        public Object levelName;
        public int registerStatus;
        public String serviceAreaName;
        /**
         * Latitude and longitude are doubles and are set separately; nothing here checks their
         * range.
         */
        public double serviceLatitude;
        public String serviceAddress;
        public String startBusinessHour;
        public String serviceCityName;
        public double serviceLongitude;
        public String address;
        public boolean isService;
        public long createTime;
        /**
         * Boxed Integer, unlike most ids here, so it can be null; unboxing a null into int throws
         * NullPointerException.
         */
        public Integer affiliatedId;
        public Integer removeAffiliatedId;
        public int serviceRadius;
        public Object storeName;
        public Object levelLogo;
        public int serviceAreaId;
        public int affiliatedStatus;
        public Object gradeId;
        public int beauticianStatus;
        public int followerNumber;
        public int growupValue;
        public boolean isSupportHome;
        /**
         * isHome and isStore are Object, while isSupportHome and isSupportStore are boolean; the
         * pairs are separate fields.
         */
        public Object isHome;
        public Object isStore;
        public boolean isSupportStore;
        public int beauticianType;
        public String beauticianNickName;
        public String headImgUrl;
        public int imUserId;
        public String imUsername;
    }
}
