package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StockCarModel;
import com.zenbezo.manager.ui.ItemAdapter;

/**
 * The rows of the stock cart: name, unit price and count, with buttons to take one unit away and
 * to add one. The two listeners are shared by every row; each button's tag is its row's position.
 */
public class StockCarAdapter extends ItemAdapter<StockCarModel> {
    private View.OnClickListener cutdownListener;
    private View.OnClickListener addListener;

    public StockCarAdapter(Context context, View.OnClickListener cutdownListener, View.OnClickListener addListener) {
        super(context);
        this.cutdownListener = cutdownListener;
        this.addListener = addListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_stock_car;
    }

    @Override
    public ItemHolder<StockCarModel> createHolder(int viewType) {
        return new StockCarHolder();
    }

    private class StockCarHolder extends ItemHolder<StockCarModel> {
        TextView nameText;
        TextView priceText;
        TextView cutdownText;
        TextView countText;
        TextView addText;

        @Override
        public void initView(View contentView, int position) {
            nameText = contentView.findViewById(R.id.item_stock_car_name_text);
            priceText = contentView.findViewById(R.id.item_stock_car_price_text);
            cutdownText = contentView.findViewById(R.id.item_stock_car_cutdown_text);
            countText = contentView.findViewById(R.id.item_stock_car_count_text);
            addText = contentView.findViewById(R.id.item_stock_car_add_text);
            cutdownText.setOnClickListener(cutdownListener);
            addText.setOnClickListener(addListener);
        }

        @Override
        public void bind(StockCarModel model, int position) {
            cutdownText.setTag(position);
            addText.setTag(position);
            nameText.setText(model.name);
            // price is in cents: 1250 shows as "¥12.5".
            priceText.setText("¥" + model.price / 100.0f);
            countText.setText(model.count + "");
        }
    }
}
