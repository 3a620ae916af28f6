/*
 * Feeds the first column of a wheel address picker: each row's text is either a plain string or
 * the region name of a top-level AddressModel.DataBean, drawn in the items_address layout through
 * its address_tv view. Which source it reads is fixed by the constructor chosen.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.AddressModel;

import java.util.ArrayList;

public class AddressFirstLevelAdapter extends TextWheelAdapter {
    ArrayList<String> names;
    ArrayList<AddressModel.DataBean> dataList;

    /**
     * This constructor stores only names and does not keep flag. getCount and getItemText read
     * names when dataList, which only the other constructor sets, is absent.
     */
    public AddressFirstLevelAdapter(Context context, ArrayList<String> names, int currentItem, int minValue, int maxValue, int flag) {
        super(context, R.layout.items_address, 0, currentItem, minValue, maxValue);
        this.names = names;
        setTextViewId(R.id.address_tv);
    }

    public AddressFirstLevelAdapter(Context context, ArrayList<AddressModel.DataBean> dataList, int currentItem, int minValue, int maxValue) {
        super(context, R.layout.items_address, 0, currentItem, minValue, maxValue);
        this.dataList = dataList;
        setTextViewId(R.id.address_tv);
    }

    @Override
    public View getView(int index, View cachedView, ViewGroup parent) {
        return super.getView(index, cachedView, parent);
    }

    @Override
    public int getCount() {
        // dataList wins when present; otherwise names is used, so one of the two must have been
        // supplied.
        return dataList != null ? dataList.size() : names.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (dataList == null) {
            return names.get(index) + "";
        }
        // Concatenating with "" turns a null region name into the text "null" instead of returning
        // null.
        return dataList.get(index).getRegionName() + "";
    }

    @Override
    public CharSequence getSubText(int index) {
        return "";
    }


}
