/*
 * Feeds the third column of the address picker with the grandchildren reached by walking dataList
 * to provinceIndex, then that entry's children to cityIndex.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.AddressModel;

import java.util.ArrayList;

public class AddressThirdLevelAdapter extends TextWheelAdapter {
    ArrayList<String> names;
    ArrayList<AddressModel.DataBean> dataList;
    /**
     * Both indexes are set once in the constructor; changing either selection means building a new
     * adapter.
     */
    private int provinceIndex, cityIndex;

    public AddressThirdLevelAdapter(Context context, ArrayList<AddressModel.DataBean> dataList, int currentItem, int minValue, int maxValue, int provinceIndex, int cityIndex) {
        super(context, R.layout.items_address, 0, currentItem, minValue, maxValue);
        this.dataList = dataList;
        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
        setTextViewId(R.id.address_tv);
    }

    @Override
    public View getView(int index, View cachedView, ViewGroup parent) {
        return super.getView(index, cachedView, parent);
    }

    @Override
    public int getCount() {
        // Example: provinceIndex 2 and cityIndex 0 count the children of dataList[2].children[0];
        // both indexes must be in range for the lists they index.
        return dataList.get(provinceIndex).getChildrens().get(cityIndex).getChildrens().size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return dataList.get(provinceIndex).getChildrens().get(cityIndex).getChildrens().get(index).getRegionName() + "";
    }

    @Override
    public CharSequence getSubText(int index) {
        return "";
    }


}
