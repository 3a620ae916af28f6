/*
 * Fills the nested goods list inside each stock order card, one row per item with its name and the
 * quantity shown as a multiplication sign followed by the number.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StockOrderModel;
import com.zenbezo.manager.ui.ItemAdapter;

public class StockOrderGoodsAdapter extends ItemAdapter<StockOrderModel.ListBean.GoodsInfoListBean> {

    public StockOrderGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_stock_order_goods;
    }

    @Override
    public ItemHolder<StockOrderModel.ListBean.GoodsInfoListBean> createHolder(int viewType) {
        return new StockOrderGoodsHolder();
    }

    private class StockOrderGoodsHolder extends ItemHolder<StockOrderModel.ListBean.GoodsInfoListBean> {
        TextView nameText;
        TextView numText;

        @Override
        public void initView(final View itemView, int viewType) {
            nameText = itemView.findViewById(R.id.item_stock_order_goods_name_text);
            numText = itemView.findViewById(R.id.item_stock_order_goods_num_text);
        }

        @Override
        public void bind(StockOrderModel.ListBean.GoodsInfoListBean model, int position) {
            nameText.setText(model.physicalName);
            // Prefixing the string makes the expression text, so a numeric nums is shown as, for
            // example, "×2" and is not read as a resource id.
            numText.setText("×" + model.nums);
        }
    }
}
