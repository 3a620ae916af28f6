/*
 * Draws a horizontal row of stock category tabs, where the selected tab shows colored text and an
 * indicator icon. Each tab's width is a quarter of the width passed to the constructor, so four
 * tabs fill that width. initView fixes each tab's size once, and onBind restyles the tab on every
 * bind according to the selection flag.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StockHeadModel;
import com.zenbezo.manager.ui.ItemAdapter;

public class StockHeadAdapter extends ItemAdapter<StockHeadModel.ListBean> {

    /**
     * Total width shared by the tabs. It stays 0 when the one-argument constructor is used, which
     * gives every tab a width of 0.
     */
    private int width;

    public StockHeadAdapter(Context context) {
        super(context);
    }

    public StockHeadAdapter(Context context,int width) {
        super(context);
        this.width = width;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_stock_head;
    }

    @Override
    public ItemHolder<StockHeadModel.ListBean> createHolder(int viewType) {
        return new StockHeadHolder();
    }

    private int resolveColor(int resId) {
        return context.getResources().getColor(resId);
    }

    private class StockHeadHolder extends ItemHolder<StockHeadModel.ListBean> {

        private RelativeLayout mainLayout;
        private TextView titleText;
        private ImageView iconImage;

        @Override
        public void initView(final View itemView, int viewType) {
            mainLayout = itemView.findViewById(R.id.item_stock_head_main_layout);
            titleText = itemView.findViewById(R.id.item_stock_head_text);
            iconImage = itemView.findViewById(R.id.item_stock_head_image);

            // The height is taken from the dimension resource and cast down to whole pixels.
            int height = (int) context.getResources().getDimension(R.dimen.padding_35);

            // The width is split evenly into four. For example, a width of 1080 gives tabs 270
            // pixels wide, and integer division drops any remainder.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width / 4,height);
            mainLayout.setLayoutParams(params);

        }

        @Override
        public void onBind(StockHeadModel.ListBean model, int position, boolean isSelected) {
            if (isSelected)
            {
                titleText.setTextColor(resolveColor(R.color.color_f29225));
                iconImage.setVisibility(View.VISIBLE);
            }
            else
            {
                titleText.setTextColor(resolveColor(R.color.color_333333));
                iconImage.setVisibility(View.GONE);
            }
            titleText.setText(model.categoryName);
        }
    }
}
