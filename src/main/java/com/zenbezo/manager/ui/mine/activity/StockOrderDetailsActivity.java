/*
 * Shows one stock order's details, including status, times, pay type, remark, postage, total and
 * goods lines, and drives the action buttons for that order. initViews takes the order from the
 * "data" intent extra or fetches it by "orderNo". Every path that has an order ends in
 * refreshDisplay, which sets row visibility and button labels by status and starts a logistics
 * query for statuses 2 and 3. onClick maps each button to an ActivityCleaner action using the same
 * status values. Order changes come back through onActivityResult, onOrderUpdated or
 * onTradeClosed, which rewrite the shared order and orderNo fields.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.StockCarAdapter2;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.PostModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StockCarModel;
import com.zenbezo.manager.model.StockOrderModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.ActivityCleaner;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.OrderPostUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.ChildListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */

public class StockOrderDetailsActivity extends BaseActivity implements ActivityCleaner.OrderActionListener {

    /**
     * Logistics row; it is hidden for statuses 0 and 1 and opens the logistics screen when tapped.
     */
    @BindView(R.id.ac_stock_order_details_post_layout)
    RelativeLayout mPostLayout;
    @BindView(R.id.ac_stock_order_details_pay_time_layout)
    LinearLayout mPayTimeLayout;
    @BindView(R.id.ac_stock_order_details_send_time_layout)
    LinearLayout mSendTimeLayout;
    @BindView(R.id.ac_stock_order_details_receive_time_layout)
    LinearLayout mReceiveTimeLayout;
    @BindView(R.id.ac_stock_order_details_pay_type_layout)
    LinearLayout mPayTypeLayout;
    @BindView(R.id.ac_stock_order_details_remark_layout)
    LinearLayout mRemarkLayout;
    @BindView(R.id.ac_stock_order_details_status_text)
    TextView mStatusTv;
    @BindView(R.id.ac_stock_order_details_new_post_text)
    TextView mNewPostTv;
    @BindView(R.id.ac_stock_order_details_order_no_text)
    TextView mOrderNoTv;
    @BindView(R.id.ac_stock_order_details_pay_time_text)
    TextView mPayTimeTv;
    @BindView(R.id.ac_stock_order_details_send_time_text)
    TextView mSendTimeTv;
    @BindView(R.id.ac_stock_order_details_receive_time_text)
    TextView mReceiveTimeTv;
    @BindView(R.id.ac_stock_order_details_pay_type_text)
    TextView mPayTypeTv;
    @BindView(R.id.ac_stock_order_details_remark_text)
    TextView mRemarkTv;
    @BindView(R.id.ac_stock_order_details_postage_text)
    TextView mPostageTv;
    @BindView(R.id.ac_stock_order_details_total_money_text)
    TextView mTotalMoneyTv;
    /**
     * The labels and actions of the left, center and right buttons depend on the order status, set
     * in refreshDisplay and read back in onClick.
     */
    @BindView(R.id.ac_stock_order_details_left_text)
    TextView mLeftTv;
    @BindView(R.id.ac_stock_order_details_center_text)
    TextView mCenterTv;
    @BindView(R.id.ac_stock_order_details_right_text)
    TextView mRightTv;
    @BindView(R.id.ac_stock_order_details_goods_listview)
    ChildListView mGoodsLv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Given a fresh list of StockCarModel rows on every refreshDisplay.
     */
    private StockCarAdapter2 goodsAdapter;
    /**
     * Null until it is set from the intent or the network; onClick returns early while it is null.
     */
    private StockOrderModel.ListBean order;
    /**
     * Comes from the "orderNo" extra when no order is passed, then is overwritten from the order
     * in refreshDisplay; the copy button and the logistics query read it.
     */
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_stock_order_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("订单详情");
        setStatusBarStyle(android.graphics.Color.WHITE, true);
        applyStatusBarPadding(toolbar);

        // The adapter is attached before any order arrives, so refreshDisplay only needs to
        // replace its items.
        goodsAdapter = new StockCarAdapter2(this);
        mGoodsLv.setAdapter(goodsAdapter);

        Intent intent = getIntent();
        // Without an intent there is neither an order nor an order number to show, so the app
        // exits.
        if (intent == null) {
            exitApp();
        } else {
            // A passed order is shown at once, with no network call.
            order = (StockOrderModel.ListBean) intent.getSerializableExtra("data");
            if (order == null) {
                orderNo = intent.getStringExtra("orderNo");
                // Returning here also skips the ActivityCleaner registration below.
                if (TextUtils.isEmpty(orderNo)) {
                    exitApp();
                    return;
                }
                // The fetch is asynchronous, so order is still null when the log line below runs.
                loadOrder();
            } else {
                refreshDisplay();
            }
            Log.d(getClass().toString(), "mainData  ::::::::;" + new Gson().toJson(order));
            // Records this activity, with no fragment, in the ActivityCleaner singleton;
            // onActivityResult repeats this before its own query.
            ActivityCleaner.getInstance().setActivity(this);
            ActivityCleaner.getInstance().setFragment(null);
        }
    }

    /**
     * Fetches the order by orderNo through the stock order list endpoint. Without a network, the
     * toast is the only feedback and the screen stays unfilled.
     */
    private void loadOrder() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both handler paths dismiss this progress dialog.
        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().urlStockOrderList, jsonObject,
                new ResponseHandler<Response<StockOrderModel>>() {
                    @Override
                    public void onSuccess(Response<StockOrderModel> response) {
                        DialogUtils.dismissProgressDialog();
                        if (response.getCode() == 200) {
                            StockOrderModel data = response.getData();
                            // Only a list of exactly one order is accepted; an empty or longer
                            // list leaves the screen as it is, with no message.
                            if (data != null && data.list != null && 1 == data.list.size()) {
                                order = data.list.get(0);
                                refreshDisplay();
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        ToastUtils.show(errorMessage);
                        DialogUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * Renders order into all views and needs order, order.orderGoodsBase and order.goodsInfoList
     * to be non-null. Statuses outside 0 to 3 keep every row visible and leave the status text and
     * button labels as they were.
     */
    private void refreshDisplay() {
        // Keeps orderNo in step with the order being shown, so copying and the logistics query use
        // this order's number.
        orderNo = order.orderGoodsBase.orderNo;
        mNewPostTv.setVisibility(View.VISIBLE);
        mPostLayout.setVisibility(View.VISIBLE);
        mPayTimeLayout.setVisibility(View.VISIBLE);
        mSendTimeLayout.setVisibility(View.VISIBLE);
        mReceiveTimeLayout.setVisibility(View.VISIBLE);
        mPayTypeLayout.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        switch (order.orderGoodsBase.status) {
            case 0: //待付款
                mStatusTv.setText("待付款");
                // These branches only hide layouts; the rows are made visible again above the
                // switch, so a repeat call does not keep what an earlier status hid.
                mPostLayout.setVisibility(View.GONE);
                mPayTimeLayout.setVisibility(View.GONE);
                mSendTimeLayout.setVisibility(View.GONE);
                mReceiveTimeLayout.setVisibility(View.GONE);
                mPayTypeLayout.setVisibility(View.GONE);
                mLeftTv.setVisibility(View.VISIBLE);
                mCenterTv.setVisibility(View.VISIBLE);
                mLeftTv.setText("联系客服");
                mCenterTv.setText("取消订单");
                mRightTv.setText("去付款");
                break;
            case 1: //待发货
                mStatusTv.setText("待发货");
                // Status 1 hides the latest-logistics line and both the left and center buttons,
                // leaving only the right one.
                mNewPostTv.setVisibility(View.GONE);
                mPostLayout.setVisibility(View.GONE);
                mSendTimeLayout.setVisibility(View.GONE);
                mReceiveTimeLayout.setVisibility(View.GONE);
                mLeftTv.setVisibility(View.GONE);
                mCenterTv.setVisibility(View.GONE);
                mRightTv.setText("联系客服");
                break;
            case 2: //待收货
                mStatusTv.setText("待收货");
                mReceiveTimeLayout.setVisibility(View.GONE);
                mLeftTv.setVisibility(View.VISIBLE);
                mCenterTv.setVisibility(View.VISIBLE);
                mLeftTv.setText("确认收货");
                mCenterTv.setText("查看物流");
                mRightTv.setText("联系客服");

                fetchLogistics(); //查询物流信息
                break;
            case 3: //已收货
                mStatusTv.setText("已收货");
                mLeftTv.setVisibility(View.GONE);
                mCenterTv.setVisibility(View.VISIBLE);
                mCenterTv.setText("查看物流");
                mRightTv.setText("联系客服");

                fetchLogistics(); //查询物流信息
                break;
        }

        // An empty remark hides its row, while a non-empty one only sets the text.
        if (TextUtils.isEmpty(order.orderGoodsBase.remark)) {
            mRemarkLayout.setVisibility(View.GONE);
        } else {
            mRemarkTv.setText(order.orderGoodsBase.remark);
        }
        // Each time is formatted only when present; an empty value leaves the text view showing
        // whatever it had before.
        if (!TextUtils.isEmpty(order.orderGoodsBase.payTime)) {
            mPayTimeTv.setText(DateUtils.formatTimestamp(order.orderGoodsBase.payTime));
        }
        if (!TextUtils.isEmpty(order.orderGoodsBase.deliveryTime)) {
            mSendTimeTv.setText(DateUtils.formatTimestamp(order.orderGoodsBase.deliveryTime));
        }
        if (!TextUtils.isEmpty(order.orderGoodsBase.receiveTime)) {
            mReceiveTimeTv.setText(DateUtils.formatTimestamp(order.orderGoodsBase.receiveTime));
        }
        if (!TextUtils.isEmpty(order.orderGoodsBase.payType)) {
            mPayTypeTv.setText(getPayTypeName(order.orderGoodsBase.payType));
        }

        mOrderNoTv.setText(order.orderGoodsBase.orderNo);
        // Amounts are stored in hundredths, so a postage of 1250 shows as ¥12.5 and 0 shows as
        // ¥0.0.
        mPostageTv.setText("¥" + order.orderGoodsBase.postage / 100f);
        String total = "合计  ¥" + order.orderGoodsBase.amountTotal / 100f;
        // For amountTotal 9900 the string is 合计  ¥99.0, where the ¥ sits at index 4. The size and
        // color spans therefore run from index 4 to 9 and style only the amount.
        int index = total.indexOf("¥");
        SpannableString styledText = new SpannableString(total);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.TextSize_16), index, total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ee443d)), index, total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTotalMoneyTv.setText(styledText, TextView.BufferType.SPANNABLE);

        // Copies each ordered goods line into the cart model the adapter expects, with nums
        // becoming count and salePrice becoming price.
        List<StockCarModel> list = new ArrayList<>();
        for (StockOrderModel.ListBean.GoodsInfoListBean goodsInfoListBean : order.goodsInfoList) {
            StockCarModel carModel = new StockCarModel();
            carModel.id = goodsInfoListBean.id;
            carModel.count = goodsInfoListBean.nums;
            carModel.price = goodsInfoListBean.salePrice;
            carModel.name = goodsInfoListBean.physicalName;
            carModel.imageUrl = goodsInfoListBean.coverImg;
            list.add(carModel);
        }
        goodsAdapter.setItems(list);
    }

    /**
     * Maps the two known codes to display names and returns any other code unchanged. The caller
     * passes only non-empty strings, so equals is never called on null.
     */
    private String getPayTypeName(String typeStr) {
        if (typeStr.equals("alipay")) {
            typeStr = "支付宝";
        } else if (typeStr.equals("wxpay")) {
            typeStr = "微信";
        }
        return typeStr;
    }

    /**
     * 查询物流信息
     */
    private void fetchLogistics() {
        // Without a network, only a toast is shown and the latest-logistics line keeps its
        // previous text.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
            return;
        }
        DialogUtils.showProgress(this);
        // Runs for statuses 2 and 3 on each render, using orderNo set at the top of refreshDisplay.
        OrderPostUtils.requestPostOrder(this, orderNo, new ResponseHandler<Response<PostModel>>() {
            @Override
            public void onSuccess(Response<PostModel> response) {
                // Shows only the first entry of linkedList; an empty list changes nothing.
                if (200 == response.getCode()) {
                    PostModel data = response.getData();
                    if (data != null && data.linkedList != null && data.linkedList.size() > 0) {
                        mNewPostTv.setText("最新物流：" + data.linkedList.get(0).context);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
                // Dismissed after the success handling as well, so the dialog closes whatever the
                // response code.
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(errorMessage);
            }
        });
    }

    /**
     * One handler serves the logistics row, the copy text and the three action buttons.
     */
    @OnClick({R.id.ac_stock_order_details_post_layout, R.id.ac_stock_order_details_copy_text,
            R.id.ac_stock_order_details_right_text, R.id.ac_stock_order_details_center_text, R.id.ac_stock_order_details_left_text})
    @Override
    public void onClick(View v) {
        // Reads the current order's status so each button's action matches the label refreshDisplay
        // gave it.
        if (order == null) return;
        int status = order.orderGoodsBase.status;
        switch (v.getId()) {
            case R.id.ac_stock_order_details_post_layout: //物流详情
                ActivityCleaner.getInstance().openPostActivity(order);
                break;
            case R.id.ac_stock_order_details_copy_text: //复制订单号
                // Copies orderNo, which refreshDisplay has set to the shown order's number.
                if (!TextUtils.isEmpty(orderNo)) {
                    ClipboardManager copy = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    copy.setText(orderNo);
                    ToastUtils.show("已复制到剪切板");
                }
                break;
            // Right button: status 0 opens payment, and any other status calls customer service,
            // matching its label.
            case R.id.ac_stock_order_details_right_text:
                if (status == 0) ActivityCleaner.getInstance().openPayActivity(order); //支付
                else
                    ActivityCleaner.getInstance().callCustomerService(); //联系客服
                break;
            // Center button: status 0 cancels the order with this activity as listener, and other
            // statuses open logistics.
            case R.id.ac_stock_order_details_center_text:
                if (status == 0) {
                    ActivityCleaner.getInstance().cancelStockOrder(order, this); //取消订单
                } else ActivityCleaner.getInstance().openPostActivity(order);  //查看物流
                break;
            // Left button: only status 2 confirms receipt, and status 0 shows a customer service
            // label and calls it.
            case R.id.ac_stock_order_details_left_text:
                if (status == 2) {
                    ActivityCleaner.getInstance().confirmReceipt(order, this); //确认收货
                } else
                    ActivityCleaner.getInstance().callCustomerService(); //联系客服
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the pay screen's REQUEST_CODE reloads the order; other
        // results go straight to super.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ActivityCleaner.REQUEST_CODE:
                    ActivityCleaner.getInstance().setActivity(this);
                    ActivityCleaner.getInstance().setFragment(null);
                    // Re-reads the order by number after payment. On load, the screen is redrawn
                    // and the updated order is returned to the caller under "payData" with
                    // RESULT_OK.
                    ActivityCleaner.getInstance().queryStockOrder(order.orderGoodsBase.orderNo, new ActivityCleaner.OrderBeanCallback() {
                        @Override
                        public void onOrderLoaded(StockOrderModel.ListBean orderBean) {
                            order = orderBean;
                            refreshDisplay();
                            setResult(RESULT_OK, new Intent().putExtra("payData", orderBean));
                        }
                    });
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTradeClosed(int requestCode) {
        // The status text changes and the pay and cancel buttons are hidden.
        mStatusTv.setText("交易关闭");
        mCenterTv.setVisibility(View.GONE);
        mRightTv.setVisibility(View.GONE);
    }

    @Override
    public void onOrderUpdated(StockOrderModel.ListBean orderBean) {
        // Replaces the order and redraws everything, including a fresh logistics query for
        // statuses 2 and 3.
        order = orderBean;
        refreshDisplay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and connects the @OnClick handler through
        // StockOrderDetailsActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
