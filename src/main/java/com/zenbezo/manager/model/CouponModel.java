package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the store's coupons (PageHelper page). Also used as the payload type of the
 * customer service save call, which reads only the response code.
 */
public class CouponModel {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One coupon. Amounts are in cents; discountAmount is boxed, so it is null when absent.
     * couponStatus is a string code "0", "1" or "2"; beginTime and endTime are date strings.
     */
    public static class ListBean {

        private String couponName;
        private Integer discountAmount;
        private int meetAmount;
        private String beginTime;
        private String endTime;
        private String couponStatus;

        public String getCouponName() {
            return couponName;
        }

        public Integer getDiscountAmount() {
            return discountAmount;
        }

        public int getMeetAmount() {
            return meetAmount;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCouponStatus() {
            return couponStatus;
        }
    }
}
