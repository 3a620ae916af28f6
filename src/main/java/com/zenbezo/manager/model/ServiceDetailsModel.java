package com.zenbezo.manager.model;

/**
 * Details of one service; product holds the service itself.
 */
public class ServiceDetailsModel {

    private ProductBean product;

    public ProductBean getProduct() {
        return product;
    }

    /**
     * The service. Prices and parttimeCommission are in cents. appointment is the number of
     * bookings (sales volume); serverNeedTime is in minutes; serverIntroduce is HTML.
     * supportHome is the JSON key read by isSupportHome().
     */
    public static class ProductBean {

        private String serverName;
        private int appointment;
        private String coverImg;
        private int salePrice;
        private int originalPrice;
        private boolean supportHome;
        private int parttimeCommission;
        private int serverNeedTime;
        private String serverIntroduce;

        public String getServerName() {
            return serverName;
        }

        public int getAppointment() {
            return appointment;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public boolean isSupportHome() {
            return supportHome;
        }

        public int getParttimeCommission() {
            return parttimeCommission;
        }

        public int getServerNeedTime() {
            return serverNeedTime;
        }

        public String getServerIntroduce() {
            return serverIntroduce;
        }
    }
}
