package com.zenbezo.manager.model;

/*
 *财务详情对象
 * */
public class FinancialDetailsModel {

    /**
     * platformCommission : 21
     * productType : 2
     */

    public int platformCommission;
    /**
     * Either nested object may be null when absent, so check it before reading its fields.
     */
    public OrderBaseBean orderBase;
    public StoreTradeDetailBean storeTradeDetail;
    public int productType;

    public static class OrderBaseBean {
        /**
         * appointmentTime : null
         * returnTime : null
         * orderNo : 1357162915
         * actualEndTime : 0
         * verificationCode : null
         * amountReduce : 0
         * serverEndTime : 0
         * freight : 0
         * cardId : null
         * customerAddress : null
         * id : 1
         * needPay : 70
         * deliveryTime : null
         * cardTypeName : null
         * anchoredStoreId : 0
         * point : null
         * amountTotal : 70
         * preferentialAmount : 0
         * receiveTime : null
         * payType : null
         * memberId : 3796
         * serverStartTime : 0
         * nums : 0
         * status : 6
         * qrCode : null
         * customerName : null
         * amountPay : 70
         * returnStatus : 4
         * tradeNo : null
         * couponReduce : 0
         * isEnabled : true
         * customerLatitude : null
         * couponId : null
         * cardCode : null
         * oneCardReduce : 0
         * storeId : 1
         * remark : 爪哇
         * memberCardReduce : 0
         * memberNickName :
         * memberRealName : null
         * customerPhone : null
         * actualStartTime : null
         * type : 3
         * customerLongitude : null
         * orderSource : 2
         * beauticianReplyCommentStatus : 1
         * payTime : 1510734335000
         * addTime : 1510733460000
         * addressId : 1
         * oneCardDiscount : 0
         * memberPhone
         */

        public Object appointmentTime;
        public Object returnTime;
        public String orderNo;
        /**
         * Boxed Long, while serverEndTime is a primitive long. Unboxing a null actualEndTime
         * throws NullPointerException.
         */
        public Long actualEndTime;
        public String verificationCode;
        public int amountReduce;
        public long serverEndTime;
        public int freight;
        public Object cardId;
        public Object customerAddress;
        public int id;
        /**
         * Amounts are whole ints. In the sample amountTotal, needPay and amountPay are all 70,
         * with every reduction 0.
         */
        public int needPay;
        public Object deliveryTime;
        public Object cardTypeName;
        public int anchoredStoreId;
        public Object point;
        public int amountTotal;
        public int preferentialAmount;
        public Object receiveTime;
        /**
         * Null in the sample even though it is typed String.
         */
        public String payType;
        public int memberId;
        public long serverStartTime;
        public int nums;
        public int status;
        public Object qrCode;
        public Object customerName;
        public String storePhone;
        public int amountPay;
        public int returnStatus;
        public String tradeNo;
        public int couponReduce;
        public boolean isEnabled;
        public String storeLogo;
        public Object customerLatitude;
        public Object couponId;
        public Object cardCode;
        public int oneCardReduce;
        public int storeId;
        public String remark;
        public int memberCardReduce;
        public String memberNickName;
        public Object memberRealName;
        public Object customerPhone;
        /**
         * actualStartTime is Object while actualEndTime is Long, so the two need different
         * handling.
         */
        public Object actualStartTime;
        public int type;
        public Object customerLongitude;
        public int orderSource;
        public int beauticianReplyCommentStatus;
        public String storeName;
        public String address;
        public long payTime;
        public long addTime;
        public String addressPhone;
        public String addressRegson;
        /**
         * Typed Object although the sample value is numeric.
         */
        public Object addressId;
        public Object addressReveiver;
        public int oneCardDiscount;
        public String memberPhone;
    }

    public static class StoreTradeDetailBean {
        /**
         * payTime : 0
         * updateTime : 0
         * reimburseAmount : 70
         * incentive : 0
         * createTime : 0
         * discountsAmount : 0
         * productDiscount : 0
         * cardDiscount : 0
         * tradeStatus : 0
         * productPrice : 70
         * withdrawAmount : 0
         * productName : 一般商品
         * beauticianName : 无
         * settlementTime : 0
         * payMethod : 0
         * totalAmount : 70
         * actualPay : 0
         * settlementStatus : 0
         * id : 2
         * orderNo : 1357162915
         * cardName : null
         * netAmount : 0
         * reimburseTime : 1510734394000
         * cardPrice : 0
         * memberDeduct : 0
         * remarks : 返还意见反馈
         * tradeType : 0
         * settleAmount : 0
         * statisticsYear : 0
         * payRate : null
         * storeId : null
         * statisticsYearMonth : 0
         * beauticianId : 1
         */

        public long payTime;
        /**
         * Typed Object although the sample shows 0. settlementTime, statisticsYear and
         * statisticsYearMonth are the same.
         */
        public Object updateTime;
        public  int reimburseAmount;
        public int incentive;
        public long createTime;
        public int discountsAmount;
        public int productDiscount;
        public int cardDiscount;
        public int tradeStatus;
        /**
         * In the sample productPrice, totalAmount and reimburseAmount are all 70.
         */
        public int productPrice;
        public int withdrawAmount;
        public String productName;
        public String beauticianName;
        public  Object settlementTime;
        public int payMethod;
        public int totalAmount;
        public int actualPay;
        public int settlementStatus;
        public int id;
        public  String orderNo;
        public  Object cardName;
        public int netAmount;
        /**
         * Boxed Long, and the only non-zero time in the sample.
         */
        public Long reimburseTime;
        public int cardPrice;
        public int memberDeduct;
        public Object remarks;
        public int tradeType;
        public int settleAmount;
        public Object statisticsYear;
        public Object payRate;
        /**
         * Typed int although the sample shows null, so a missing value reads as 0.
         */
        public int storeId;
        public String storePhone;
        public String storeName;
        public Object statisticsYearMonth;
        public int beauticianId;

    }
}
