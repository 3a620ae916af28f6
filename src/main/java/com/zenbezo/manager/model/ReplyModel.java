package com.zenbezo.manager.model;

import java.util.List;

/**
 * Customer comments on an order; the reply screen reads the first one.
 */
public class ReplyModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One comment: the comment itself and the URLs of its pictures.
     */
    public static class ListBean {

        private OrderCommentBean orderComment;
        private List<String> imgList;

        public OrderCommentBean getOrderComment() {
            return orderComment;
        }

        public List<String> getImgList() {
            return imgList;
        }

        /**
         * The comment. The three scores are star counts. createTime is a millisecond timestamp.
         * procutName (sic) is the JSON key of the service's name.
         */
        public static class OrderCommentBean {

            private boolean anonymity;
            private String memberName;
            private String memberImgUrl;
            private long createTime;
            private String productImg;
            private String procutName;
            private int servicecredit;
            private int storeEnvironment;
            private int beauticianServerQuality;
            private String content;

            public boolean isAnonymity() {
                return anonymity;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getMemberImgUrl() {
                return memberImgUrl;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProcutName() {
                return procutName;
            }

            public int getServicecredit() {
                return servicecredit;
            }

            public int getStoreEnvironment() {
                return storeEnvironment;
            }

            public int getBeauticianServerQuality() {
                return beauticianServerQuality;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
