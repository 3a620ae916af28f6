package com.zenbezo.manager.model;

/**
 * Details of one service order: the order itself (orderBase), the staff member serving it
 * (orderBeautician) and the service booked (orderProduct).
 */
public class OrderDetailsModel {

    private OrderBaseBean orderBase;
    private OrderBeauticianBean orderBeautician;
    private OrderProductBean orderProduct;

    public OrderBaseBean getOrderBase() {
        return orderBase;
    }

    public OrderBeauticianBean getOrderBeautician() {
        return orderBeautician;
    }

    public OrderProductBean getOrderProduct() {
        return orderProduct;
    }

    /**
     * The order. Amounts are in cents. status, type and returnStatus are int codes (returnStatus
     * 0: no refund asked, 1: refund pending, 2: refunded, 3: refund refused). serverStartTime is
     * read as a string (Gson also takes a JSON number into it); the other times are boxed
     * millisecond timestamps, null when the step has not happened.
     */
    public static class OrderBaseBean {

        private String orderNo;
        private int status;
        private int type;
        private int returnStatus;
        private String memberPhone;
        private String memberNickName;
        private String customerName;
        private String customerPhone;
        private String serverStartTime;
        private String remark;
        private int amountTotal;
        private int couponReduce;
        private int oneCardReduce;
        private int needPay;
        private int amountPay;
        private String payType;
        private Long addTime;
        private Long payTime;
        private Long actualStartTime;
        private Long actualEndTime;
        private Long returnTime;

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

        public String getMemberPhone() {
            return memberPhone;
        }

        public String getMemberNickName() {
            return memberNickName;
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

        public String getRemark() {
            return remark;
        }

        public int getAmountTotal() {
            return amountTotal;
        }

        public int getCouponReduce() {
            return couponReduce;
        }

        public int getOneCardReduce() {
            return oneCardReduce;
        }

        public int getNeedPay() {
            return needPay;
        }

        public int getAmountPay() {
            return amountPay;
        }

        public String getPayType() {
            return payType;
        }

        public Long getAddTime() {
            return addTime;
        }

        public Long getPayTime() {
            return payTime;
        }

        public Long getActualStartTime() {
            return actualStartTime;
        }

        public Long getActualEndTime() {
            return actualEndTime;
        }

        public Long getReturnTime() {
            return returnTime;
        }
    }

    /**
     * The staff member serving the order.
     */
    public static class OrderBeauticianBean {

        private int id;
        private String imgUrl;
        private String beauticianName;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBeauticianName() {
            return beauticianName;
        }
    }

    /**
     * The service booked; productPrice is in cents.
     */
    public static class OrderProductBean {

        private String productImg;
        private String productName;
        private int productPrice;

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductPrice() {
            return productPrice;
        }
    }
}
