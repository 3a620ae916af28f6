package com.zenbezo.manager.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the store's services (PageHelper page). Also the payload type of several write
 * calls (shelve, unshelve, code check, staff change) whose callers read only the response code.
 */
public class ProductModel {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One service. Serializable, as it is handed to the shelve screen in an Intent. productType
     * 1: own, 2: brand, 3: the third kind the list shows. salePrice (boxed) and homeFee are in
     * cents. saleStatus is the shelf state; auditReason the refusal reason.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String serverName;
        private String coverImg;
        private Integer salePrice;
        private int homeFee;
        private int productType;
        private int saleStatus;
        private String auditReason;
        private boolean isSupportStore;
        private boolean isSupportHome;

        public int getId() {
            return id;
        }

        public String getServerName() {
            return serverName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public Integer getSalePrice() {
            return salePrice;
        }

        public int getHomeFee() {
            return homeFee;
        }

        public int getProductType() {
            return productType;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public String getAuditReason() {
            return auditReason;
        }

        public boolean isIsSupportStore() {
            return isSupportStore;
        }

        public boolean isIsSupportHome() {
            return isSupportHome;
        }
    }
}
