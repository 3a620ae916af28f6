package com.zenbezo.manager.model;

import java.util.List;

/**
 * Services a coupon can apply to: the brand's services and the store's own services, in two
 * lists. choose in each row is set on the client only (the picker's tick); the backend does not
 * send it.
 */
public class CouponServiceModel {

    private List<ProductByStoreCouponsForBrandResultVoListBean> productByStoreCouponsForBrandResultVoList;
    private List<ProductByStoreCouponsForSelfResultVoListBean> productByStoreCouponsForSelfResultVoList;

    public List<ProductByStoreCouponsForBrandResultVoListBean> getProductByStoreCouponsForBrandResultVoList() {
        return productByStoreCouponsForBrandResultVoList;
    }

    public List<ProductByStoreCouponsForSelfResultVoListBean> getProductByStoreCouponsForSelfResultVoList() {
        return productByStoreCouponsForSelfResultVoList;
    }

    /**
     * One brand service.
     */
    public static class ProductByStoreCouponsForBrandResultVoListBean {

        private int id;
        private String serverName;
        private boolean choose;

        public int getId() {
            return id;
        }

        public String getServerName() {
            return serverName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * One of the store's own services, grouped by categoryName; salePrice is in cents.
     */
    public static class ProductByStoreCouponsForSelfResultVoListBean {

        private int id;
        private String serverName;
        private int salePrice;
        private String categoryName;
        private boolean choose;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
