package com.zenbezo.manager.model;

import java.util.List;

/**
 * Member (customer) lookup result; list holds the members found.
 */
public class MemberInfoModel {

    public List<ListBean> list;

    /**
     * One member: chat account name, nickname and avatar URL.
     */
    public static class ListBean {

        public String imUsername;
        public String memberNickname;
        public String memberImgUrl;
    }
}
