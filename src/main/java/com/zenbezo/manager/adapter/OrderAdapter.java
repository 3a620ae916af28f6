/*
 * Builds order rows for a list view from the OrderModel.ListBean items held by DataListAdapter,
 * using the convertView-and-tag holder pattern in getView. For each row it sizes the product image
 * and fills the customer, product, price and service-time text. It then chooses the state label,
 * its colour and the centre and right buttons, checking returnStatus first and status second. Both
 * buttons get fresh click listeners bound to the row's item, which turn the same pair of values
 * into an operation code for OrderOperationListener.onOperation.
 */
package com.zenbezo.manager.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.model.OrderModel;
import com.zenbezo.manager.utils.DateUtils;

import java.text.DecimalFormat;

import any.com.loadbitmap.ImageLoader2;

/**
 * 订单列表适配器
 */
public class OrderAdapter extends DataListAdapter<OrderModel.ListBean> {

    /**
     * The field stays 0 when the single-argument constructor is used, so that adapter behaves as
     * role 0 and shows the verify button.
     */
    private int userRole;// 0：待服务时显示“验证服务”按钮 1：待服务时隐藏右边按钮

    /**
     * Set through setOperationListener. Both button handlers call it without a check, so it must
     * be set before any button is tapped.
     */
    private OrderOperationListener operationListener;

    /**
     * Called from the click handlers in getView with the row's item. The centre button sends 3 or
     * 2, and the right button sends 4, 3, 5 or 6, depending on the row's state.
     */
    public interface OrderOperationListener {
        /**
         * 订单操作
         *
         * @param operation 操作类型 2:拒绝退款 3:联系顾客 4:验证服务 6:同意退款
         */
        void onOperation(int operation, OrderModel.ListBean item);

    }

    public void setOperationListener(OrderOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public OrderAdapter(Context context, int userRole) {
        super(context);
        this.userRole = userRole;

    }

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder orderViewHolder;
        // A null convertView means a fresh row: the layout is inflated, each child view is looked
        // up once into a new OrderViewHolder, and the holder is stored as the tag. A recycled view
        // returns that holder from getTag.
        if (convertView == null) {
            orderViewHolder = new OrderViewHolder();
            convertView = View.inflate(context, R.layout.item_order, null);

            // 产品图片
            orderViewHolder.productImage = convertView.findViewById(R.id.iv_img);
            orderViewHolder.contentLayout = convertView.findViewById(R.id.layout);
            orderViewHolder.timeText = convertView.findViewById(R.id.tv_time);
            orderViewHolder.timeLayout = convertView.findViewById(R.id.ll_time);
            // 中间按钮，右边按钮
            orderViewHolder.rightButton = convertView.findViewById(R.id.tv_right);
            orderViewHolder.centerButton = convertView.findViewById(R.id.tv_center);
            orderViewHolder.bottomLayout = convertView.findViewById(R.id.ll_bottom);

            // 用户信息
            orderViewHolder.userInfoText = convertView.findViewById(R.id.tv_userinfo);

            // 真实支付价格
            orderViewHolder.realMoneyText = convertView.findViewById(R.id.tv_realmoney);
            // 订单状态
            orderViewHolder.orderStateText = convertView.findViewById(R.id.tv_orderstate);
            // 商品名称
            orderViewHolder.productNameText = convertView.findViewById(R.id.tv_productname);
            // 上门费
            orderViewHolder.onDoorMoneyText = convertView.findViewById(R.id.tv_ondoor_money);
            // 商品价格
            orderViewHolder.productMoneyText = convertView.findViewById(R.id.tv_productmoney);
            convertView.setTag(orderViewHolder);
        } else {
            orderViewHolder = (OrderViewHolder) convertView.getTag();
        }

        // The product image is forced square at one fifth of the display width on every call, so a
        // 1080-pixel display gives 216 by 216. The cast assumes the image's parent is a
        // LinearLayout.
        int screenwidth = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) orderViewHolder.productImage
                .getLayoutParams();
        imgParams.width = screenwidth / 5;
        imgParams.height = screenwidth / 5;
        orderViewHolder.productImage.setLayoutParams(imgParams);

        final OrderModel.ListBean item = (OrderModel.ListBean) items.get(position);
        // Money fields are divided by 100.0 and formatted with two decimals, so 12345 shows as
        // ¥123.45 and 500 as ¥5.00. The paid amount has a space after the sign.
        DecimalFormat df = new DecimalFormat("0.00");
        // Status 0 hides the whole content block and skips all text and button setup, but the
        // click listeners below are still attached.
        if (item.getStatus() == 0) {
            orderViewHolder.contentLayout.setVisibility(View.GONE);
        } else {
            orderViewHolder.contentLayout.setVisibility(View.VISIBLE);
            // Type 0 shows the member nickname and phone, and any other type shows the customer
            // name and phone. Both use full-width brackets around the phone number.
            if (item.getType() == 0) {
                orderViewHolder.userInfoText.setText(item.getMemberNickName() + "（"
                        + item.getMemberPhone() + "）");
            } else {
                orderViewHolder.userInfoText.setText(item.getCustomerName() + "（"
                        + item.getCustomerPhone() + "）");
            }
            ImageLoader2.loadWithPlaceholder(item.getProductImg(),
                    orderViewHolder.productImage, R.drawable.ic_default_square);
            orderViewHolder.productNameText.setText(item.getProductName());
            orderViewHolder.productMoneyText.setText("¥"
                    + df.format(item.getAmountTotal() / 100.0));
            orderViewHolder.realMoneyText.setText("¥ "
                    + df.format(item.getAmountPay() / 100.0));
            // Only type 1 orders show the fee line. Other types hide it, so a recycled row does
            // not keep an earlier fee.
            if (1 == item.getType()) {
                orderViewHolder.onDoorMoneyText.setText("（含上门费¥"
                        + new DecimalFormat("0.00").format(item.getFreight() / 100) + "）");
                orderViewHolder.onDoorMoneyText.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.onDoorMoneyText.setVisibility(View.GONE);
            }
            // The range is the formatted start time, a dash, and only the last five characters of
            // the formatted end time, so for an end string ending in HH:mm only the time is
            // appended. The end string must be at least five characters long, or substring throws.
            orderViewHolder.timeText.setText(DateUtils.formatMinute(item.getServerStartTime()) +
                    "-" + DateUtils.formatMinute(item.getServerEndTime())
                    .substring(DateUtils.formatMinute(item.getServerEndTime()).length() - 5,
                            DateUtils.formatMinute(item.getServerEndTime()).length()));

            // The bar is made visible before the branches because the in-progress branch hides it,
            // and a recycled row would otherwise stay hidden.
            orderViewHolder.bottomLayout.setVisibility(View.VISIBLE);
            // 退款状态为0代表未申请退款
            if (item.getReturnStatus() == 0) {
                // 待服务
                if (2 == item.getStatus()) {
                    orderViewHolder.centerButton.setText("联系顾客");
                    // Role 1 hides the right button and role 0 shows it as the verify button,
                    // which sends 4 when tapped.
                    if (userRole == 1) {
                        orderViewHolder.rightButton.setVisibility(View.GONE);
                    } else if (userRole == 0) {
                        orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                        orderViewHolder.rightButton.setText("验证服务");
                    }

                    orderViewHolder.centerButton.setVisibility(View.VISIBLE);
                    orderViewHolder.timeLayout.setVisibility(View.VISIBLE);
                    orderViewHolder.orderStateText.setText("待服务");
                    orderViewHolder.orderStateText.setTextColor(ContextCompat.getColor(context, R.color.color_f29225));
                } else if (3 == item.getStatus()) {
                    // 进行中
                    orderViewHolder.bottomLayout.setVisibility(View.GONE);
                    // Only the label changes here. The buttons need no setup because the whole
                    // bottom bar is hidden.
                    orderViewHolder.orderStateText.setText("进行中");
                } else if (4 == item.getStatus()) {
                    // 待评价
                    orderViewHolder.rightButton.setText("联系顾客");
                    orderViewHolder.orderStateText.setText("待评价");
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                    orderViewHolder.centerButton.setVisibility(View.GONE);

                } else if (5 == item.getStatus()) {
                    // 服务完成
                    orderViewHolder.centerButton.setText("联系顾客");
                    orderViewHolder.rightButton.setVisibility(View.GONE);
                    orderViewHolder.orderStateText.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    orderViewHolder.orderStateText.setText("服务完成");
                    orderViewHolder.centerButton.setVisibility(View.VISIBLE);
                }
            } else {
                /**
                 * 1——申请退款，2——退款成功，3——已拒绝退款
                 */
                if (1 == item.getReturnStatus()) {
                    // A pending refund shows both buttons: the centre one sends 2 and the right
                    // one sends 6.
                    orderViewHolder.orderStateText.setTextColor(ContextCompat.getColor(context, R.color.color_f29225));
                    orderViewHolder.orderStateText.setText("待处理退款");
                    orderViewHolder.centerButton.setText("拒绝退款");
                    orderViewHolder.rightButton.setText("同意退款");
                    orderViewHolder.centerButton.setVisibility(View.VISIBLE);
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                } else if (2 == item.getReturnStatus()) {

                    // The refunded and refused-refund rows both keep only the right button, which
                    // sends 3. They differ only in label and colour.
                    orderViewHolder.orderStateText.setText("退款成功");
                    orderViewHolder.orderStateText.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    orderViewHolder.rightButton.setText("联系顾客");
                    orderViewHolder.centerButton.setVisibility(View.GONE);
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                } else if (3 == item.getReturnStatus()) {

                    orderViewHolder.orderStateText.setText("已拒绝退款");
                    orderViewHolder.orderStateText.setTextColor(ContextCompat.getColor(context, R.color.color_ee443d));
                    orderViewHolder.rightButton.setText("联系顾客");
                    orderViewHolder.centerButton.setVisibility(View.GONE);
                    orderViewHolder.rightButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are replaced on every getView and capture the final item, so a recycled row
        // reports its current order. Each listener decides at click time from that item's
        // returnStatus and status.
        orderViewHolder.centerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With returnStatus 0, the handler sends 3 only for status 5 or 2 and nothing
                // otherwise. returnStatus 1 sends 2, and any other value, including values outside
                // 0 to 3, sends 3.
                switch (item.getReturnStatus()) {
                    case 0:

                        // 服务完成
                        if (5 == item.getStatus()) {
                            operationListener.onOperation(3, item);

                            // 待服务
                        } else if (2 == item.getStatus()) {
                            operationListener.onOperation(3, item);
                        }
                        break;
                    case 1:
                        // 拒绝退款
                        operationListener.onOperation(2, item);
                        break;
                    // 其他退款状态：联系顾客
                    default:
                        operationListener.onOperation(3, item);
                        break;
                }
            }
        });

        orderViewHolder.rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With returnStatus 0, status 2 maps to 4, status 4 to 3 and status 5 to 5, and
                // other statuses send nothing. returnStatus 1 sends 6, and 2 or 3 send 3. Unlike
                // the centre handler, any other returnStatus sends nothing.
                switch (item.getReturnStatus()) {
                    case 0:
                        // 待服务：验证服务
                        if (2 == item.getStatus()) {
                            operationListener.onOperation(4, item);

                            // 待评价
                        } else if (4 == item.getStatus()) {
                            operationListener.onOperation(3, item);

                            // 服务完成
                        } else if (5 == item.getStatus()) {
                            operationListener.onOperation(5, item);
                        }
                        break;
                    case 1:
                        // 同意退款
                        operationListener.onOperation(6, item);
                        break;
                    case 2:

                        // 联系顾客
                        operationListener.onOperation(3, item);
                        break;

                    case 3:

                        // 联系顾客
                        operationListener.onOperation(3, item);
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the child views found once at inflation, so rebinding a recycled row skips
     * findViewById. It is stored as the row view's tag.
     */
    class OrderViewHolder {
        private TextView userInfoText, orderStateText;
        private TextView productNameText, productMoneyText;
        private TextView realMoneyText, onDoorMoneyText;
        private ImageView productImage;
        private LinearLayout contentLayout;
        private TextView centerButton, rightButton;
        private LinearLayout bottomLayout;
        private TextView timeText;
        private LinearLayout timeLayout;
    }

}
