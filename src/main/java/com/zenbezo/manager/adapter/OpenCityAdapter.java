/*
 * Shows the list of opened cities as single text rows from R.layout.item_open_city_list. initView
 * finds the one TextView and onBind sets its text to cityName.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.OpenCityModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * 开通城市列表适配器
 */

public class OpenCityAdapter extends ItemAdapter<OpenCityModel> {


    public OpenCityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_open_city_list;
    }

    @Override
    public ItemHolder<OpenCityModel> createHolder(int viewType) {
        return new OpenCityViewHolder();
    }

    private class OpenCityViewHolder extends ItemHolder<OpenCityModel> {

        TextView cityText;

        @Override
        public void initView(View contentView, int position) {

            cityText = contentView.findViewById(R.id.item_open_city_list_text);

        }

        @Override
        public void onBind(OpenCityModel data, int position, boolean isScrolling) {

            // The text colour follows only isScrolling: true gives color_f29225 and false gives
            // color_333333. Both paths set a colour, so a reused row never keeps the other one.
            if (isScrolling) {
                cityText.setTextColor(context.getResources().getColor(R.color.color_f29225));
            } else {
                cityText.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            cityText.setText(data.cityName);
        }
    }
}
