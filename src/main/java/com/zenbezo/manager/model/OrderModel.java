package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the store's service orders (PageHelper page).
 */
public class OrderModel {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One order. status, type and returnStatus are int codes (type 0: to-store, 1: on-door).
     * Amounts are in cents; freight is a double so that freight / 100 keeps the fraction.
     * serverStartTime and serverEndTime are read as strings (Gson also takes a JSON number into
     * them). beauticianCommentId is 0 when the customer has not commented;
     * beauticianReplyCommentStatus is boxed, null when unknown. enabled is the JSON key read by
     * isEnabled().
     */
    public static class ListBean {

        private int id;
        private String orderNo;
        private int status;
        private int type;
        private int returnStatus;
        private boolean enabled;
        private String memberNickName;
        private String memberPhone;
        private String customerName;
        private String customerPhone;
        private String productImg;
        private String productName;
        private int amountTotal;
        private int amountPay;
        private double freight;
        private String serverStartTime;
        private String serverEndTime;
        private int beauticianCommentId;
        private Integer beauticianReplyCommentStatus;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getReturnStatus() {
            return returnStatus;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public int getAmountTotal() {
            return amountTotal;
        }

        public int getAmountPay() {
            return amountPay;
        }

        public double getFreight() {
            return freight;
        }

        public String getServerStartTime() {
            return serverStartTime;
        }

        public String getServerEndTime() {
            return serverEndTime;
        }

        public int getBeauticianCommentId() {
            return beauticianCommentId;
        }

        public Integer getBeauticianReplyCommentStatus() {
            return beauticianReplyCommentStatus;
        }
    }
}
