/*
 * Shows a list of stock-consumption orders. Each row has the order number, a colored status label,
 * the product image and name, the total price in yuan, the consumed amount with its unit and the
 * beautician's name. createHolder supplies a holder whose initView looks up the row's views once.
 * bind then maps each ListBean onto those views, turning the numeric status into text and color
 * and turning the amount from cents into yuan.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StockConsumeModel;
import com.zenbezo.manager.ui.ItemAdapter;

import any.com.loadbitmap.ImageLoader2;

public class StockConsumeAdapter extends ItemAdapter<StockConsumeModel.ListBean> {

    public StockConsumeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_stock_consume;
    }

    @Override
    public ItemHolder<StockConsumeModel.ListBean> createHolder(int viewType) {
        return new StockConsumeHolder();
    }

    private class StockConsumeHolder extends ItemHolder<StockConsumeModel.ListBean> {

        TextView orderNoText;
        TextView statusText;
        TextView productNameText;
        TextView priceText;
        TextView consumeText;
        TextView beauticianNameText;
        ImageView productImage;

        @Override
        public void initView(final View itemView, int viewType) {
            orderNoText = itemView.findViewById(R.id.item_stock_consume_order_no_tv);
            statusText = itemView.findViewById(R.id.item_stock_consume_status_tv);
            productNameText = itemView.findViewById(R.id.item_stock_consume_product_name_tv);
            priceText = itemView.findViewById(R.id.item_stock_consume_product_money_tv);
            consumeText = itemView.findViewById(R.id.item_stock_consume_consume_tv);
            beauticianNameText = itemView.findViewById(R.id.item_stock_consume_beautician_name_tv);
            productImage = itemView.findViewById(R.id.item_stock_consume_product_iv);
        }

        @Override
        public void bind(StockConsumeModel.ListBean model, int position) {

            // Statuses 0, 2 and 3 use the same orange-toned color, status 1 uses a separate color,
            // and statuses 4 and 5 share the dark text color. Any other value sets neither text
            // nor color, so the label keeps what the holder last showed.
            switch (model.status)//状态为0：待付款，1；交易关闭，2：待服务，3：服务中，4：待评价，5：已完成
            {
                case 0:
                    statusText.setText("待付款");
                    statusText.setTextColor(getColorRes(R.color.color_f29225));
                    break;
                case 1:
                    statusText.setText("交易关闭");
                    statusText.setTextColor(getColorRes(R.color.color_ee443d));
                    break;
                case 2:
                    statusText.setText("待服务");
                    statusText.setTextColor(getColorRes(R.color.color_f29225));
                    break;
                case 3:
                    statusText.setText("服务中");
                    statusText.setTextColor(getColorRes(R.color.color_f29225));
                    break;
                case 4:
                    statusText.setText("待评价");
                    statusText.setTextColor(getColorRes(R.color.color_333333));
                    break;
                case 5:
                    statusText.setText("已完成");
                    statusText.setTextColor(getColorRes(R.color.color_333333));
                    break;
                default:
                    break;
            }

            // The product image is loaded straight into the view with no placeholder argument,
            // unlike the other image loads in these adapters.
            ImageLoader2.loadImage(model.productImg,productImage);
            orderNoText.setText("订单编号：" + model.orderNo);
            productNameText.setText(model.productName);
            // amountTotal is divided by 100.0f, so it is stored in cents and shown in yuan as a
            // float. For example, 1999 shows as "19.99" and 1500 shows as "15.0", after the
            // currency string resource.
            priceText.setText(getStringRes(R.string.rmb) + model.amountTotal/100.0f);
            // The consumed count and the unit are joined with no separator between them.
            consumeText.setText(model.consumeNUm + model.unit);
            beauticianNameText.setText(model.beauticianName);

        }
    }
}
