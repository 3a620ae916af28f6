package com.zenbezo.manager.model;

/**
 * Recruit (service request) messages; only the row type is used.
 */
public class RecruitModel {

    /**
     * One recruit row. createTime is a millisecond timestamp; serverType 0 or 1 picks to-store
     * or on-door; serverNeedTime is in minutes; homeFee and parttimeBeauticianCommission are in
     * cents. agreeStatus and authStatus are the staff's and the platform's review states.
     */
    public static class ListBean {

        public long createTime;
        public String title;
        public String serverName;
        public String coverImg;
        public int serverType;
        public int serverNeedTime;
        public int agreeStatus;
        public int authStatus;
        public int homeFee;
        public int parttimeBeauticianCommission;
    }
}
