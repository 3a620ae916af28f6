package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Small local stand-in for the Baidu map SDK's PoiResult: the places a search found.
 */
public class PoiResult {

    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** The places found, in the order of the list searched; empty when none matched. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
