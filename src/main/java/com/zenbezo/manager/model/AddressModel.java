package com.zenbezo.manager.model;

import java.util.List;

/**
 * Region tree for the three-level address picker (province, city, area). Only the node type is
 * used: each DataBean holds its name and its child regions.
 */
public class AddressModel {

    /**
     * One region; childrens holds the regions one level down (null or empty at the last level).
     */
    public static class DataBean {

        private String regionName;
        private List<DataBean> childrens;

        public String getRegionName() {
            return regionName;
        }

        public List<DataBean> getChildrens() {
            return childrens;
        }
    }
}
