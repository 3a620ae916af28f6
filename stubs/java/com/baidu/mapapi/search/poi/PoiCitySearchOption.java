package com.baidu.mapapi.search.poi;

/**
 * Small local stand-in for the Baidu map SDK's PoiCitySearchOption: what a place search looks
 * for, here a keyword only.
 */
public class PoiCitySearchOption {

    String keyword = "";

    /** The text looked for in the places' names and addresses. */
    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword.trim();
        return this;
    }
}
