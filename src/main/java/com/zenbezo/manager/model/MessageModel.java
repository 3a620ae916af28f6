package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of push messages of one kind (service, system or project notices), PageHelper
 * shaped: the rows and the paging flags the load-more logic reads.
 */
public class MessageModel {

    private boolean isFirstPage;
    private boolean hasNextPage;
    private int nextPage;
    private List<ListBean> list;

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message. createTime is a millisecond timestamp. custom is a JSON object string whose
     * shape depends on the kind (MsgServiceModel, MsgSystemModel or MsgProjectModel). param is a
     * JSON object string of extra ids (productStoreRefId, productId), or empty or "null".
     */
    public static class ListBean {

        private long createTime;
        private String pushTitle;
        private String custom;
        private String param;

        public long getCreateTime() {
            return createTime;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public String getCustom() {
            return custom;
        }

        public String getParam() {
            return param;
        }
    }
}
