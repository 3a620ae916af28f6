/*
 * Lists the goods of a stock order without any controls. Each holder finds its image and three
 * text views and fills them from one StockCarModel, loading the image through ImageLoader2 and
 * formatting price and count for display.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import any.com.loadbitmap.ImageLoader2;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StockCarModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * The goods of a stock order, read only: image, name, unit price and count.
 */
public class StockCarAdapter2 extends ItemAdapter<StockCarModel> {

    public StockCarAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_stock_car2;
    }

    @Override
    public ItemHolder<StockCarModel> createHolder(int viewType) {
        return new GoodsHolder();
    }

    private class GoodsHolder extends ItemHolder<StockCarModel> {
        ImageView coverImage;
        TextView nameText;
        TextView priceText;
        TextView countText;

        @Override
        public void initView(View contentView, int position) {
            // All four views come from item_stock_car2, a different row layout from the editable
            // cart's item_stock_car.
            coverImage = contentView.findViewById(R.id.item_stock_car2_image);
            nameText = contentView.findViewById(R.id.item_stock_car2_name_text);
            priceText = contentView.findViewById(R.id.item_stock_car2_price_text);
            countText = contentView.findViewById(R.id.item_stock_car2_count_text);
        }

        @Override
        public void bind(StockCarModel model, int position) {
            ImageLoader2.loadImage(model.imageUrl, coverImage);
            nameText.setText(model.name);
            // price is in cents: 1250 shows as "¥12.5".
            priceText.setText("¥" + model.price / 100.0f);
            // The count is shown after a multiplication sign, so a count of 3 shows as "×3".
            countText.setText("×" + model.count);
        }
    }
}
