/*
 * Lists stock items in R.layout.item_my_stock through ItemAdapter, with each row showing a cover
 * image, a name and three labelled inventory counts. initView finds the views and attaches the
 * optional buy-goods and used-details listeners. bind tags both clickable texts with the row
 * position, loads coverImg with Glide and writes the counts. A listener receives the clicked view
 * and can read the row position from its tag.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.MyStockModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.bumptech.glide.Glide;

public class MyStockAdapter extends ItemAdapter<MyStockModel.ListBean> {

    private View.OnClickListener buyGoodsClickListener;
    private View.OnClickListener usedDetailsClickListener;

    /**
     * With this constructor both listeners stay null, so neither text gets a click handler.
     */
    public MyStockAdapter(Context context) {
        super(context);
    }

    public MyStockAdapter(Context context, View.OnClickListener buyGoodsClickListener, View.OnClickListener usedDetailsClickListener) {
        super(context);
        this.buyGoodsClickListener = buyGoodsClickListener;
        this.usedDetailsClickListener = usedDetailsClickListener;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_stock;
    }

    @Override
    public ItemHolder<MyStockModel.ListBean> createHolder(int viewType) {
        return new MyStockViewHolder();
    }

    private class MyStockViewHolder extends ItemHolder<MyStockModel.ListBean> {

        ImageView stockImage;
        TextView nameText, totalNumText, usedNumText, unusedNumText, usedDetailsText, buyGoodsText;

        @Override
        public void initView(View contentView, int position) {
            stockImage = contentView.findViewById(R.id.item_my_stock_image);
            nameText = contentView.findViewById(R.id.item_my_stock_name_text);
            totalNumText = contentView.findViewById(R.id.item_my_stock_total_num_text);
            usedNumText = contentView.findViewById(R.id.item_my_stock_used_num_text);
            unusedNumText = contentView.findViewById(R.id.item_my_stock_unuse_num_text);
            usedDetailsText = contentView.findViewById(R.id.item_my_stock_used_details_text);
            buyGoodsText = contentView.findViewById(R.id.item_my_stock_buy_goods_text);

            if (null != buyGoodsClickListener) {
                buyGoodsText.setOnClickListener(buyGoodsClickListener);
            }
            if (null != usedDetailsClickListener) {
                usedDetailsText.setOnClickListener(usedDetailsClickListener);
            }
        }

        @Override
        public void bind(MyStockModel.ListBean data, int position) {
            // Tags are set on every bind rather than in initView, so they follow the position
            // currently shown and a shared listener can map a click back to its row.
            usedDetailsText.setTag(position);
            buyGoodsText.setTag(position);

            // Glide is given the adapter context and the target view, so a new load for a recycled
            // row replaces the request previously attached to stockImage.
            Glide.with(context).load(data.coverImg).into(stockImage);
            nameText.setText(data.physicalName);
            totalNumText.setText("剩余库存  " + data.inventoryTotal);
            usedNumText.setText("已预约订单预计消耗  " + data.inventoryOrderReservation);
            unusedNumText.setText("仍可接收预约订单  " + data.inventoryConsumable);


        }
    }
}
