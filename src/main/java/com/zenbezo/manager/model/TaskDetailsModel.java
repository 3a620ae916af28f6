package com.zenbezo.manager.model;

import java.util.List;

/**
 * One staff member's bookings on one day (task details); list holds the bookings.
 */
public class TaskDetailsModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One booking. orderId is the order's id as a string. The member fields are empty for a
     * customer without an account, whose customerName and customerPhone are used instead. type
     * 0 is a to-store booking. The start and end times are read as strings (Gson also takes a
     * JSON number into them).
     */
    public static class ListBean {

        private String orderId;
        private int type;
        private String productName;
        private String beauticianName;
        private String imgUrl;
        private String memberNickName;
        private String memberPhone;
        private String memberImUserName;
        private String customerName;
        private String customerPhone;
        private String serverStartTime;
        private String serverEndTime;

        public String getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        public String getProductName() {
            return productName;
        }

        public String getBeauticianName() {
            return beauticianName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public String getMemberImUserName() {
            return memberImUserName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getServerStartTime() {
            return serverStartTime;
        }

        public String getServerEndTime() {
            return serverEndTime;
        }
    }
}
