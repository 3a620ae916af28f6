package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of staff applications to serve one recruiting service of the store.
 */
public class ProjectBaseModel {

    public int total;
    public List<ListBean> list;

    /**
     * One application. productBeauticianRefId is the id of the staff-to-service relation it
     * concerns. auditStatus is the review state and auditReason the refusal reason.
     * beauticianStar is a score out of 100 (shown as beauticianStar / 20 stars); createTime is a
     * millisecond timestamp.
     */
    public static class ListBean {

        public int productBeauticianRefId;
        public int beauticianId;
        public int auditStatus;
        public String auditReason;
        public String beauticianNickName;
        public String serviceAddress;
        public String label;
        public int beauticianStar;
        public long createTime;
    }
}
