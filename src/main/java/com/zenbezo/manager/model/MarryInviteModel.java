/*
 * Holds one page of records as public fields: paging counters and flags at the top level, the
 * page's records in list, and page numbers in navigatepageNums. It has no logic, so every value is
 * whatever the code filling it assigns, and unset fields keep Java defaults (0, false, null).
 */
package com.zenbezo.manager.model;

import java.util.List;

public class MarryInviteModel {

    /**
     * None of the paging fields are checked against each other here; for example nothing ties size
     * to list.size() or pages to total and pageSize, so readers should not assume they agree.
     */
    public int pageNum;
    public int pageSize;
    public int size;
    public int startRow;
    public int endRow;
    public int total;
    public int pages;
    public int firstPage;
    public int prePage;
    public int nextPage;
    public int lastPage;
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public int navigatePages;
    public int navigateFirstPage;
    public int navigateLastPage;
    public List<ListBean> list;
    public List<Integer> navigatepageNums;


    /**
     * One record of the page; like the outer class it is a bare field holder with no constructor
     * or validation.
     */
    public static class ListBean {

        public int id;
        public int userId;
        public int memberId;
        public int imUserId;
        public int storeId;
        public boolean isOrder;
        public boolean isService;
        public String label;
        public int beauticianStatus;
        public String address;
        public int preIncomeAmount;
        public int beauticianStar;
        public int satisfaction;
        public int beauticianType;
        public int registerStatus;
        /**
         * Fields typed Object, such as this one, accept any value, so code reading them has to
         * check the runtime type before casting.
         */
        public Object realNameStatus;
        public int auditStatus;
        public Object auditReason;
        public int affiliatedStatus;
        public String workCardNo;
        public int accountBalance;
        public Object workday;
        public int sex;
        public int provinceId;
        public int cityId;
        public int areaId;
        public String cityName;
        public String provinceName;
        public String areaName;
        public double serviceLatitude;
        public double serviceLongitude;
        public int serviceRadius;
        public Object serviceAddress;
        public boolean isStore;
        public boolean isHome;
        public boolean isStar;
        public int starSort;
        public boolean isEnabled;
        public long createTime;
        public long updateTime;
        public String beauticianName;
        public int years;
        public int growupValue;
        public Object isSupportStore;
        public Object isSupportHome;
        public Object affiliatedId;
        public Object removeAffiliatedId;

        public String imUsername;
        public String beauticianNickName;
        public String headImgUrl;
        public String storeName;
        public int monthOnlineTime;
        public Object startBusinessHour;
        public Object endBusinessHour;
        public String birthDate;
        public String entryDate;
        public Object signature;
        public Object levelId;
        public Object levelName;
        public Object levelLogo;
        public int serviceCityId;
        public int beauticianLevel;
        public String phone;
    }
}
