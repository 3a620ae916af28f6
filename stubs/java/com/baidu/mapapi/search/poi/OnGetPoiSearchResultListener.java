package com.baidu.mapapi.search.poi;

/**
 * Small local stand-in for the Baidu map SDK's place search listener: told the result of each
 * search of a PoiSearch.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);
}
