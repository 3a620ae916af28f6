/*
 * Lets the user type a keyword, runs a city place search on each text change and lists the places
 * found. Tapping a place returns it to the caller and closes the screen. The PoiSearch created in
 * initViews is shared by the text watcher and by this class as its result listener, and it is
 * destroyed in onDestroy.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.LocationBean;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.mine.activity.location.PoiInfoListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺位置: the store's place, found by keyword through the map's place search and picked
 * from the places found; handed back to StoreDataActivity (result 200, "store_addr" PoiInfo and
 * "mLocationBean").
 */
public class LocationChooseActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    private PoiInfoListAdapter adapter;
    private PoiSearch poiSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_choose;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("店铺位置");
        EditText search = findViewById(R.id.et_search);
        ListView list = findViewById(R.id.lv_poi);
        // The list starts empty and is filled only by onGetPoiResult.
        adapter = new PoiInfoListAdapter(this, new ArrayList<PoiInfo>());
        list.setAdapter(adapter);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A search starts after every edit with the whole current text, so typing a
                // five-letter word sends five searches.
                poiSearch.searchInCity(new PoiCitySearchOption().keyword(s.toString()));
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's place is sent back in two forms: whole as "store_addr", and
                // copied into a LocationBean of name, address, province, city and area.
                PoiInfo poi = adapter.getPoi(position);
                Intent intent = new Intent();
                intent.putExtra("store_addr", poi);
                intent.putExtra("mLocationBean", new LocationBean(poi.name, poi.address, poi.province, poi.city, poi.area));
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null list from the search is replaced by an empty one, so the adapter is cleared
        // rather than left showing old results.
        List<PoiInfo> found = result.getAllPoi();
        if (found == null) {
            found = new ArrayList<PoiInfo>();
        }
        adapter.setPoiList(found, found.isEmpty() ? -1 : 0);
    }

    @Override
    protected void onNavigationClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the search object created in initViews before the base class tears down.
        poiSearch.destroy();
        super.onDestroy();
    }
}
