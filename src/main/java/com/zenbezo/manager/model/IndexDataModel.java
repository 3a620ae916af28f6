package com.zenbezo.manager.model;

/**
 * Home page template data. baseHomeTemplateMap holds one template per position, keyed by the
 * position's name; each template's templateContent is a JSON array string of
 * IndexFunctionItemModel (NAVIGATION_BUTTONS: the function grid, INDEX_ONE: the banner).
 */
public class IndexDataModel {

    private BaseHomeTemplateMapBean baseHomeTemplateMap;

    public BaseHomeTemplateMapBean getBaseHomeTemplateMap() {
        return baseHomeTemplateMap;
    }

    /**
     * The templates read by the home page. Field names are the JSON keys.
     */
    public static class BaseHomeTemplateMapBean {

        private TemplateBean NAVIGATION_BUTTONS;
        private TemplateBean INDEX_ONE;

        public TemplateBean getNAVIGATION_BUTTONS() {
            return NAVIGATION_BUTTONS;
        }

        public TemplateBean getINDEX_ONE() {
            return INDEX_ONE;
        }
    }

    /**
     * One template; templateContent is a JSON array string.
     */
    public static class TemplateBean {

        private String templateContent;

        public String getTemplateContent() {
            return templateContent;
        }
    }
}
