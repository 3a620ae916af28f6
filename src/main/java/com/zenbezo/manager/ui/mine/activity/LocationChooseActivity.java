package com.zenbezo.manager.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.model.LocationBean;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.mine.activity.location.PoiInfoListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 店铺位置: the store's address, typed as "省 市 区 详细地址" since no map service runs here; the
 * place is handed back to StoreDataActivity (result 200, "store_addr" PoiInfo and
 * "mLocationBean").
 */
public class LocationChooseActivity extends BaseActivity {

    private static final Pattern ADDRESS = Pattern.compile("(.+?(?:省|自治区|市))?(.+?(?:市|州|盟))?(.+?(?:区|县|旗))?(.*)");

    private PoiInfoListAdapter adapter;
    private final List<PoiInfo> pois = new ArrayList<>();
    private LocationBean found;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_choose;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("店铺位置");
        EditText search = (EditText) findViewById(R.id.et_search);
        ListView list = (ListView) findViewById(R.id.lv_poi);
        adapter = new PoiInfoListAdapter(this, pois);
        list.setAdapter(adapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("store_addr", adapter.getPoi(position));
                intent.putExtra("mLocationBean", found);
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    protected void onNavigationClick() {
        finish();
    }

    private void search(String address) {
        Matcher m = ADDRESS.matcher(address);
        if (address.isEmpty() || !m.matches()) {
            adapter.setPoiList(Collections.<PoiInfo>emptyList(), -1);
            return;
        }
        String street = m.group(4).trim();
        found = new LocationBean(street, address, m.group(1), m.group(2), m.group(3));
        PoiInfo poi = new PoiInfo();
        poi.name = street.isEmpty() ? address : street;
        poi.address = address;
        poi.location = new LatLng(0, 0);
        adapter.setPoiList(Collections.singletonList(poi), 0);
    }
}
