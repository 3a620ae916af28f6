package com.zenbezo.manager.model;

import java.io.Serializable;

/**
 * The store's data: the store itself (store) and its extended data (storeExtend: area, photos,
 * services).
 */
public class StoreDataModel {

    private StoreBean store;
    private StoreExtendBean storeExtend;

    public StoreBean getStore() {
        return store;
    }

    public StoreExtendBean getStoreExtend() {
        return storeExtend;
    }

    /**
     * The store. Serializable, as SessionStore keeps it with Java serialisation; every field is
     * a String or a primitive. qualificationStatus is the certification state (0: not submitted,
     * 1: under review, 2: passed, 3: refused, the home page tells them apart) and
     * qualificationReason the refusal reason.
     */
    public static class StoreBean implements Serializable {

        private String storeName;
        private String description;
        private String storeAddress;
        private String houseNumber;
        private String storeTel;
        private int productId;
        private String provinceName;
        private String cityName;
        private String areaName;
        private int cityId;
        private int areaId;
        private int beauticianTotal;
        private int qualificationStatus;
        private String qualificationReason;

        public String getStoreName() {
            return storeName;
        }

        public String getDescription() {
            return description;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getStoreTel() {
            return storeTel;
        }

        public int getProductId() {
            return productId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getCityId() {
            return cityId;
        }

        public int getAreaId() {
            return areaId;
        }

        public int getBeauticianTotal() {
            return beauticianTotal;
        }

        public int getQualificationStatus() {
            return qualificationStatus;
        }

        public String getQualificationReason() {
            return qualificationReason;
        }
    }

    /**
     * The store's extended data. storeArea is kept as text (the screen sends what the user
     * typed). The three photos are URLs; storeHonorPhoto is a comma separated list of image ids;
     * otherService is a JSON array string of {name, image}.
     */
    public static class StoreExtendBean {

        private int id;
        private String storeArea;
        private String storeDoorPhoto;
        private String storeCashierPhoto;
        private String storeInPhoto;
        private String storeHonorPhoto;
        private String otherService;

        public int getId() {
            return id;
        }

        public String getStoreArea() {
            return storeArea;
        }

        public String getStoreDoorPhoto() {
            return storeDoorPhoto;
        }

        public String getStoreCashierPhoto() {
            return storeCashierPhoto;
        }

        public String getStoreInPhoto() {
            return storeInPhoto;
        }

        public String getStoreHonorPhoto() {
            return storeHonorPhoto;
        }

        public String getOtherService() {
            return otherService;
        }
    }
}
