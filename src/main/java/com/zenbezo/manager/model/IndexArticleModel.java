package com.zenbezo.manager.model;

import java.util.List;

/**
 * One page of the home page articles (PageHelper page): the rows and the paging flags the
 * load-more logic reads.
 */
public class IndexArticleModel {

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
     * One article. articleTag is a JSON array string of tags ({name, color}), parsed into
     * ArticleTagModel by the adapter.
     */
    public static class ListBean {

        private int id;
        private String mainImgURL;
        private String mtitle;
        private String subHeading;
        private String articleTag;

        public int getId() {
            return id;
        }

        public String getMainImgURL() {
            return mainImgURL;
        }

        public String getMtitle() {
            return mtitle;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public String getArticleTag() {
            return articleTag;
        }
    }
}
