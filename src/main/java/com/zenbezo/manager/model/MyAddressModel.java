package com.zenbezo.manager.model;

import java.io.Serializable;
import java.util.List;

/**
 * The member's delivery addresses; list holds them.
 */
public class MyAddressModel {

    public List<ListBean> list;

    /**
     * One delivery address. Serializable, as it is handed between screens in an Intent; it is
     * also written to and read from JSON with Gson. regson is the region text ("province city
     * area", space separated), address the full address text, doorNumber the door part typed by
     * the user. isDefault is 1 for the default address.
     */
    public static class ListBean implements Serializable {

        public int id;
        public String receiver;
        public String phone;
        public int cityId;
        public String regson;
        public String address;
        public String doorNumber;
        public int isDefault;
    }
}
