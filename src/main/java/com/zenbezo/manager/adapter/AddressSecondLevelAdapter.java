/*
 * Feeds the second column of the address picker with the children of one top-level region, chosen
 * by provinceIndex when the adapter is built.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.AddressModel;

import java.util.ArrayList;

public class AddressSecondLevelAdapter extends TextWheelAdapter {
    ArrayList<String> names;
    ArrayList<AddressModel.DataBean> dataList;
    /**
     * Fixed for this adapter's lifetime, since only the constructor sets it; showing another
     * province's children takes a new adapter instance.
     */
    private int provinceIndex;

    public AddressSecondLevelAdapter(Context context, ArrayList<AddressModel.DataBean> dataList, int currentItem, int minValue, int maxValue, int provinceIndex) {
        super(context, R.layout.items_address, 0, currentItem, minValue, maxValue);
        this.dataList = dataList;
        this.provinceIndex = provinceIndex;
        setTextViewId(R.id.address_tv);
    }

    @Override
    public View getView(int index, View cachedView, ViewGroup parent) {
        return super.getView(index, cachedView, parent);
    }

    @Override
    public int getCount() {
        // provinceIndex must be a valid index into dataList, and that entry's children list must
        // be non-null.
        return dataList.get(provinceIndex).getChildrens().size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return dataList.get(provinceIndex).getChildrens().get(index).getRegionName() + "";
    }

    @Override
    public CharSequence getSubText(int index) {
        return "";
    }


}
