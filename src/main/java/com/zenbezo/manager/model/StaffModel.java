package com.zenbezo.manager.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the store's staff (PageHelper page). Also the payload type of several write calls
 * (add staff, add coupon, add shift) whose callers read only the response code.
 */
public class StaffModel {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One staff member. Serializable, as picked staff are handed back in an Intent in a list.
     * beauticianType 0: owner, 1: manager, 2: full-time, 3: part-time. auditStatus and
     * beauticianStatus are int codes. choose is set on the client only (the picker's tick);
     * isService marks a customer service member.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String beauticianName;
        private String beauticianNickName;
        private String headImgUrl;
        private String workCardNo;
        private int years;
        private int beauticianType;
        private int beauticianStatus;
        private int auditStatus;
        private boolean isService;
        private boolean choose;

        public int getId() {
            return id;
        }

        public String getBeauticianName() {
            return beauticianName;
        }

        public String getBeauticianNickName() {
            return beauticianNickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getWorkCardNo() {
            return workCardNo;
        }

        public int getYears() {
            return years;
        }

        public int getBeauticianType() {
            return beauticianType;
        }

        public int getBeauticianStatus() {
            return beauticianStatus;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public boolean isIsService() {
            return isService;
        }

        public void setIsService(boolean isService) {
            this.isService = isService;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
