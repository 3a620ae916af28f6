package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Small local stand-in for the Baidu map SDK's place search (no map service runs here): it
 * searches a small built-in list of places by keyword, matched in a place's name or address, and
 * tells the listener the places found.
 */
public class PoiSearch {

    /** The places searched: name, address, province, city, district, latitude, longitude. */
    private static final String[][] PLACES = {
            {"文三路88号", "浙江省杭州市西湖区文三路88号", "浙江省", "杭州市", "西湖区", "30.2784", "120.1391"},
            {"西湖文化广场", "浙江省杭州市拱墅区中山北路西湖文化广场", "浙江省", "杭州市", "拱墅区", "30.2775", "120.1652"},
            {"湖滨银泰in77", "浙江省杭州市上城区东坡路7号", "浙江省", "杭州市", "上城区", "30.2591", "120.1681"},
            {"杭州东站", "浙江省杭州市上城区天城路1号", "浙江省", "杭州市", "上城区", "30.2906", "120.2127"},
            {"世纪大道100号", "上海市浦东新区世纪大道100号", "上海市", "上海市", "浦东新区", "31.2355", "121.5057"},
            {"南京西路商圈", "上海市静安区南京西路1266号", "上海市", "上海市", "静安区", "31.2286", "121.4556"},
            {"徐家汇美罗城", "上海市徐汇区肇嘉浜路1111号", "上海市", "上海市", "徐汇区", "31.1950", "121.4370"},
            {"国贸商城", "北京市朝阳区建国门外大街1号", "北京市", "北京市", "朝阳区", "39.9087", "116.4597"},
    };

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Looks for the option's keyword in every place's name and address and tells the listener at
     * once. An empty keyword finds nothing.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        String keyword = option.keyword.toLowerCase();
        for (String[] place : PLACES) {
            boolean matches = place[0].toLowerCase().contains(keyword) || place[1].toLowerCase().contains(keyword);
            if (!keyword.isEmpty() && matches) {
                PoiInfo poi = new PoiInfo();
                poi.name = place[0];
                poi.address = place[1];
                poi.province = place[2];
                poi.city = place[3];
                poi.area = place[4];
                poi.location = new LatLng(Double.parseDouble(place[5]), Double.parseDouble(place[6]));
                found.add(poi);
            }
        }
        if (listener != null) {
            listener.onGetPoiResult(new PoiResult(found));
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
