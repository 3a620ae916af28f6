/*
 * Carries three lists of text/value string pairs.
 */
package com.zenbezo.manager.model;

import java.util.List;

public class ProjectScreenModel {

    public List<AreaIdListBean> areaList;
    public List<BeauticianStarListBean> beauticianStarList;
    public List<LabelListBean> labelList;


    /**
     * The three nested classes share identical fields yet are distinct types, so entries need
     * copying to move between lists or into ProjectScreenAdapterModel.
     */
    public static class AreaIdListBean {

        public String text;
        public String value;
    }

    public static class BeauticianStarListBean {

        public String text;
        public String value;
    }

    public static class LabelListBean {

        public String text;
        public String value;
    }
}
