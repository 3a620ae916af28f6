/*
 * Holds a delivery number, a logistics name, an int state and a list of tracking entries, each
 * with three string fields.
 */
package com.zenbezo.manager.model;

import java.util.List;

public class PostModel {

    public String deliveryNo;
    public String logisticsName;
    public int state;
    public List<LinkedListBean> linkedList;

    public static class LinkedListBean {

        public String context;
        public String time;
        public String ftime;
    }
}
