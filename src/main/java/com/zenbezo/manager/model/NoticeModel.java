package com.zenbezo.manager.model;

import java.util.List;

/**
 * Notices shown on the store assets screen; the first one's text is displayed.
 */
public class NoticeModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One notice.
     */
    public static class ListBean {

        private String noticeContent;

        public String getNoticeContent() {
            return noticeContent;
        }
    }
}
