package com.zenbezo.manager.model;

import java.util.List;

/**
 * Describes a region tree three levels deep: a top region, its ChildrensBeanX children and their
 * ChildrensBean children, each level repeating the same fields. In the sample regionType runs 1,
 * 2, 3 down the levels, and each child's parentId equals its parent's regionId (11, then 12).
 */
public class CityModel {

    /**
     * regionId : 11
     * regionName : 北京市
     * lastchanged : 1508767431000
     * regionType : 1
     * agencyId : 0
     * parentId : 0
     * regionSn :
     * buildin : false
     * childrens : [{"regionId":12,"regionName":"北京市","lastchanged":1508982634000,"regionType":2,"agencyId":0,"parentId":11,"regionSn":"110000","buildin":true,"childrens":[{"regionId":13,"regionName":"北京市","lastchanged":1508767431000,"regionType":3,"agencyId":0,"parentId":12,"regionSn":"110000","buildin":true,"childrens":[]}]}]
     */

    public int regionId;
    public String regionName;
    public long lastchanged;
    public int regionType;
    public int agencyId;
    public int parentId;
    public String regionSn;
    public boolean buildin;
    public List<ChildrensBeanX> childrens;

    /**
     * Second level; parentId links back to the outer regionId, 11 in the sample.
     */
    public static class ChildrensBeanX {
        /**
         * regionId : 12
         * regionName : 北京市
         * lastchanged : 1508982634000
         * regionType : 2
         * agencyId : 0
         * parentId : 11
         * regionSn : 110000
         * buildin : true
         * childrens : [{"regionId":13,"regionName":"北京市","lastchanged":1508767431000,"regionType":3,"agencyId":0,"parentId":12,"regionSn":"110000","buildin":true,"childrens":[]}]
         */

        public int regionId;
        public String regionName;
        public long lastchanged;
        public int regionType;
        public int agencyId;
        public int parentId;
        public String regionSn;
        public boolean buildin;
        public List<ChildrensBean> childrens;

        /**
         * Third typed level; its childrens is a wildcard list, empty in the sample, so no deeper
         * typed level exists.
         */
        public static class ChildrensBean {
            /**
             * regionId : 13
             * regionName : 北京市
             * lastchanged : 1508767431000
             * regionType : 3
             * agencyId : 0
             * parentId : 12
             * regionSn : 110000
             * buildin : true
             * childrens : []
             */

            public int regionId;
            public String regionName;
            public long lastchanged;
            public int regionType;
            public int agencyId;
            public int parentId;
            public String regionSn;
            public boolean buildin;
            public List<?> childrens;
        }
    }
}
