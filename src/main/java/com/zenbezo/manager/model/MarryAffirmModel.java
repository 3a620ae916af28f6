package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of staff settle/affiliation applications to the store.
 */
public class MarryAffirmModel {

    public int total;
    public List<ListBean> list;

    /**
     * One application. affiliatedId is the relation's id. auditStatus is the review state and
     * auditReason the refusal reason. beauticianStar is a score out of 100 (the list shows
     * beauticianStar / 20 stars). createTime is a millisecond timestamp.
     */
    public static class ListBean {

        public int affiliatedId;
        public int beauticianId;
        public int auditStatus;
        public String auditReason;
        public String label;
        public String beauticianNickName;
        public String serviceAddress;
        public int beauticianStar;
        public long createTime;
    }
}
