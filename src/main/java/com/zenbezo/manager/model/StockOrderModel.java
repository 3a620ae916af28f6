/*
 * Holds a page of goods orders: top-level paging counters and flags, plus list entries that each
 * pair an order header with its goods lines. ListBean and both nested classes implement
 * Serializable while the outer page class does not, so single entries, not whole pages, can be
 * serialized.
 */
package com.zenbezo.manager.model;

import java.io.Serializable;
import java.util.List;

public class StockOrderModel {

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
     * Serializing an entry also needs the runtime List assigned to goodsInfoList to be
     * serializable, since the field is declared as the List interface.
     */
    public static class ListBean implements Serializable {

        public OrderGoodsBaseBean orderGoodsBase;
        public List<GoodsInfoListBean> goodsInfoList;


        public static class OrderGoodsBaseBean implements Serializable {

            public String beauticianPhone;
            public boolean isEnabled;
            /**
             * Money fields here and in GoodsInfoListBean are ints, while times such as
             * deliveryTime and payTime are strings, so no date parsing or decimal handling happens
             * in this class.
             */
            public int amountTotal;
            public String addressPhone;
            public int id;
            public int nums;
            public int beauticianBelongStoreId;
            public String remark;
            public String deliveryOrderNo;
            public int status;
            public String address;
            public String expressCompanyName;
            public String deliveryTime;
            public String expressCompanyCode;
            public int beauticianType;
            public String receiveTime;
            public String orderNo;
            public String beauticianBelongStoreName;
            public String payType;
            public String payTime;
            public String addressRegson;
            public int amountPay;
            public String tradeNo;
            public int postage;
            public int beauticianId;
            public String beauticianNickName;
            public String addTime;
            public String addressReveiver;
            public String beauticianRealName;
        }

        public static class GoodsInfoListBean implements Serializable {

            /**
             * Stored as a plain int; nothing here checks it against orderGoodsBase.id.
             */
            public int orderGoodsBaseId;
            public String physicalName;
            public int id;
            public int productPhysicalId;
            public boolean isEnabled;
            public int salePrice;
            public String coverImg;
            public int nums;
            public String physicalImg;
        }
    }
}
