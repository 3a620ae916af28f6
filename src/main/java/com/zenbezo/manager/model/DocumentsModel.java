package com.zenbezo.manager.model;

import java.util.List;

/**
 * Documents (agreements, rules) fetched by type; list holds the documents.
 */
public class DocumentsModel {

    public List<ListBean> list;

    /**
     * One document: its title and its body as HTML.
     */
    public static class ListBean {

        public String documentsName;
        public String documentsDetail;
    }
}
