/*
 * Lists stock purchase orders. Each card shows an order number, a status, a nested list of the
 * goods, a styled "count and amount paid" line and up to three action buttons. The buttons' texts
 * and visibility depend on the order status. The adapter-wide status filters the rows: 0 shows all
 * of them, and any other value hides cards whose order status differs. The three click listeners
 * are shared by all cards and find their row from the button's tag. bind builds a fresh
 * StockOrderGoodsAdapter for each card's goods.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.StockOrderModel;
import com.zenbezo.manager.ui.ItemAdapter;
import com.zenbezo.manager.widget.ChildListView;

public class StockOrderAdapter extends ItemAdapter<StockOrderModel.ListBean> {

    private View.OnClickListener leftClickListener;
    private View.OnClickListener centerClickListener;
    private View.OnClickListener rightClickListener;
    /**
     * The status filter given to the constructor. With the one-argument constructor it stays 0,
     * which shows every order.
     */
    private int status;

    public StockOrderAdapter(Context context) {
        super(context);
    }

    public StockOrderAdapter(Context context,
                             View.OnClickListener leftClickListener,
                             View.OnClickListener centerClickListener,
                             View.OnClickListener rightClickListener,
                             int status) {
        super(context);
        this.leftClickListener = leftClickListener;
        this.centerClickListener = centerClickListener;
        this.rightClickListener = rightClickListener;
        this.status = status;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_stock_order;
    }

    @Override
    public ItemHolder<StockOrderModel.ListBean> createHolder(int viewType) {
        return new StockOrderHolder();
    }

    /**
     * Styles the text from the first "¥" to the end with a size-15 appearance and a dark color, so
     * only the amount stands out. The only caller always includes "¥", so start is never -1.
     */
    private SpannableString buildPriceSpan(String text) {
        SpannableString span = new SpannableString(text);
        int start = text.indexOf("¥");
        int endm = text.length();

        span.setSpan(new TextAppearanceSpan(context, R.style.TextSize_15), start, endm, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), start, endm, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return span;
    }

    private class StockOrderHolder extends ItemHolder<StockOrderModel.ListBean> {

        private TextView orderNoText;
        private TextView statusText;
        private ChildListView detailsList;
        private TextView detailsText;
        private TextView leftText;
        private TextView centerText;
        private TextView rightText;
        private View rootView;

        @Override
        public void initView(final View itemView, int viewType) {
            rootView = itemView;
            orderNoText = itemView.findViewById(R.id.item_stock_order_no_text);
            statusText = itemView.findViewById(R.id.item_stock_order_status_text);
            detailsText = itemView.findViewById(R.id.item_stock_order_details_text);
            leftText = itemView.findViewById(R.id.item_stock_order_left_text);
            centerText = itemView.findViewById(R.id.item_stock_order_center_text);
            rightText = itemView.findViewById(R.id.item_stock_order_right_text);

            detailsList = itemView.findViewById(R.id.item_stock_order_details_listview);

            // This tag holds viewType only until the first bind, which overwrites it with the row
            // position whenever the card is shown.
            leftText.setTag(viewType);
            rightText.setTag(viewType);
            centerText.setTag(viewType);

            if (leftClickListener != null) {
                leftText.setOnClickListener(leftClickListener);
            }

            if (centerClickListener != null) {
                centerText.setOnClickListener(centerClickListener);
            }

            if (rightClickListener != null) {
                rightText.setOnClickListener(rightClickListener);
            }
        }

        @Override
        public void bind(StockOrderModel.ListBean model, int position) {
            //传入的status为0或与model.orderGoodsBase.status一致时才绑定数据
            boolean isShow = status == 0 || status == model.orderGoodsBase.status;
            // Hidden rows still occupy a position in the adapter. They are only set to GONE, and
            // their views are not refilled.
            rootView.setVisibility(isShow ? View.VISIBLE : View.GONE);

            if (isShow) {
                // The position is stored on all three buttons so the shared listeners can read
                // which order was tapped.
                leftText.setTag(position);
                rightText.setTag(position);
                centerText.setTag(position);

                orderNoText.setText("订单编号：" + model.orderGoodsBase.orderNo);

                // The right button is never hidden. Status 0 shows all three buttons. Status 1
                // shows only the right one. Status 2 shows all three. Status 3 hides the left one.
                // Any other status changes no button state, so the card keeps what its last bind
                // set.
                switch (model.orderGoodsBase.status)//订单状态 0=待付款，1=待发货，2=已发货，3=已收货
                {
                    case 0:
                        statusText.setText("待付款");
                        statusText.setTextColor(context.getResources().getColor(R.color.color_f29225));
                        leftText.setVisibility(View.VISIBLE);
                        centerText.setVisibility(View.VISIBLE);
                        leftText.setText("联系客服");
                        centerText.setText("取消订单");
                        rightText.setText("去付款");
                        break;
                    case 1:
                        statusText.setText("待发货");
                        statusText.setTextColor(context.getResources().getColor(R.color.color_f29225));
                        leftText.setVisibility(View.GONE);
                        centerText.setVisibility(View.GONE);
                        rightText.setText("联系客服");
                        break;
                    case 2:
                        statusText.setText("已发货");
                        statusText.setTextColor(context.getResources().getColor(R.color.color_f29225));
                        leftText.setVisibility(View.VISIBLE);
                        leftText.setText("确认收货");
                        centerText.setVisibility(View.VISIBLE);
                        centerText.setText("查看物流");
                        rightText.setText("联系客服");
                        break;
                    case 3:
                        statusText.setText("已收货");
                        statusText.setTextColor(context.getResources().getColor(R.color.color_333333));
                        leftText.setVisibility(View.GONE);
                        centerText.setVisibility(View.VISIBLE);
                        centerText.setText("查看物流");
                        rightText.setText("联系客服");
                        break;
                    default:
                        break;
                }

                // For example, nums 3 and amountPay 12800 give "共3件商品，实付  ¥128.0". buildPriceSpan
                // then styles "¥128.0". BufferType.SPANNABLE keeps the spans editable in the
                // TextView.
                detailsText.setText(buildPriceSpan("共" + model.orderGoodsBase.nums + "件商品，实付  ¥" +
                        model.orderGoodsBase.amountPay / 100.0f), TextView.BufferType.SPANNABLE);

                // A new child adapter is made on every bind, so a recycled card never shows the
                // previous order's goods. The adapter is attached before its items are set.
                StockOrderGoodsAdapter adapter = new StockOrderGoodsAdapter(context);
                detailsList.setAdapter(adapter);
                adapter.setItems(model.goodsInfoList);
            }
        }
    }
}
