package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the activity hall list (PageHelper page): total and the rows in list.
 */
public class ActivityListModel {

    public int total;
    public List<ListBean> list;

    /**
     * One activity of the hall; startTime is a millisecond timestamp.
     */
    public static class ListBean {

        public int id;
        public String mainImgURL;
        public String mtitle;
        public long startTime;
    }
}
