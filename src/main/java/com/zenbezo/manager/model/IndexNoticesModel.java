package com.zenbezo.manager.model;

import java.util.List;

/**
 * Notices scrolled on the home page.
 */
public class IndexNoticesModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One notice: its id (for the detail page URL) and its title.
     */
    public static class ListBean {

        private int id;
        private String activityTitle;

        public int getId() {
            return id;
        }

        public String getActivityTitle() {
            return activityTitle;
        }
    }
}
