package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the store's staff under relation management (settled or affiliated staff).
 */
public class EmployeeControlModel {

    public int total;
    public List<ListBean> list;

    /**
     * One staff member. affiliatedId is the id of the relation to the store and is boxed: null
     * when the row has none. beauticianType 1 is the store manager.
     */
    public static class ListBean {

        public Integer affiliatedId;
        public int beauticianId;
        public String headImgUrl;
        public String beauticianNickName;
        public String workCardNo;
        public int years;
        public String levelName;
        public boolean isOrder;
        public int beauticianType;
    }
}
