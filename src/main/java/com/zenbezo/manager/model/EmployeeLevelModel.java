package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the store's staff levels (grades).
 */
public class EmployeeLevelModel {

    public int total;
    public List<ListBean> list;

    /**
     * One level: its id and its name.
     */
    public static class ListBean {

        public int id;
        public String gradeName;
    }
}
