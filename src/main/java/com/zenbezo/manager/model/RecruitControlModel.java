package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the store's services open for part-time staff recruiting.
 */
public class RecruitControlModel {

    public int total;
    public List<ListBean> list;

    /**
     * One recruiting service. Also built by hand from a project notice (public no-arg
     * constructor, fields set directly). salePrice and parttimeCommission are in cents;
     * pendingApplyCount is the number of applications not yet handled.
     */
    public static class ListBean {

        public int productId;
        public int productStoreRefId;
        public String serverName;
        public String categoryName;
        public String storeName;
        public int salePrice;
        public int parttimeCommission;
        public boolean isSupportStore;
        public boolean isSupportHome;
        public int pendingApplyCount;
    }
}
