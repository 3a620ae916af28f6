/*
 * Holds one page of comments about a beautician plus counts per category: all, praise, mediate,
 * negative and with images. voPageInfo carries the paging state (page number, sizes, totals, first
 * and last flags, navigation numbers) and the comment list for the current page. Each ListBean is
 * one comment with its ratings, reply, order and product references, likes and image list.
 */
package com.zenbezo.manager.model;

import java.util.List;

public class BeauticianCommentModel {

    /**
     * praiseCount : 1
     * mediateCount : 0
     * hasImgCount : 1
     * negativeCount : 0
     * allCount : 1
     */

    public int praiseCount;
    public int mediateCount;
    public int hasImgCount;
    public int negativeCount;
    public int allCount;
    public VoPageInfoBean voPageInfo;

    /**
     * Paging state for the comment list; in the sample one page (pages 1, pageNum 1) holds one
     * item although pageSize is 10.
     */
    public static class VoPageInfoBean {
        /**
         * total : 1
         * endRow : 1
         * firstPage : 1
         * nextPage : 0
         * hasNextPage : false
         * lastPage : 1
         * navigatePages : 8
         * startRow : 1
         * prePage : 0
         * size : 1
         * pageSize : 10
         * pages : 1
         * isLastPage : true
         * hasPreviousPage : false
         * pageNum : 1
         * navigatepageNums : [1]
         * navigateFirstPage : 1
         * isFirstPage : true
         * navigateLastPage : 1
         */

        public int total;
        public int endRow;
        public int firstPage;
        public int nextPage;
        /**
         * hasNextPage and isLastPage are separate fields; nothing here keeps them consistent, the
         * sample has false and true.
         */
        public boolean hasNextPage;
        public int lastPage;
        public int navigatePages;
        public int startRow;
        public int prePage;
        public int size;
        public int pageSize;
        public int pages;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public int pageNum;
        public int navigateFirstPage;
        public boolean isFirstPage;
        public int navigateLastPage;
        public List<ListBean> list;
        /**
         * Navigation page numbers, [1] in the sample; boxed Integer because generics cannot hold
         * int.
         */
        public List<Integer> navigatepageNums;

        /**
         * One comment; the grades are plain ints, and replyContent with replyTime hold the reply.
         */
        public static class ListBean {

            public String replyContent;
            public long replyTime;
            public boolean isChecked;
            public int operType;
            public int orderId;
            public String orderNo;
            public int productId;
            public long updateTime;
            public String productImg;
            public String procutName;
            public int memberId;
            public String content;
            public int beauticianEvaluationGrade;
            public int beauticianServerQuality;
            public boolean isEnabled;
            public boolean isAnonymity;
            public int storeEvaluationGrade;
            public int storeEnvironment;
            public String memberImgUrl;
            public int storeId;
            public int productEvaluationGrade;
            public int id;
            public int parentBeauticianId;
            /**
             * Typed Object, so its JSON shape is not fixed by this class.
             */
            public Object labelCode;
            public int parentCommentId;
            public int commentNum;
            public long createTime;
            public boolean hasCancel;
            public int servicecredit;
            public String parentBeauticianName;
            public String storeName;
            public int beauticianId;
            public int likeNum;
            public String memberName;
            public boolean hasImg;
            /**
             * Image links of the comment; null until filled.
             */
            public List<String> orderCommentImgList;
        }
    }
}
