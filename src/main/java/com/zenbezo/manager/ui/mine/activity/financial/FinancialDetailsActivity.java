/*
 * Shows one financial record for an order, fetched from the server by the id passed in the intent
 * extras. initViews reads the id and a type (1 for a settlement record, 3 for a refund), stores
 * the type in a field and starts loadDetail. The asynchronous response then reads that field to
 * choose which rows to fill. Amounts arrive in hundredths and are divided by 100 for display. Each
 * "label：value" row appends its value to the label text already in the layout, and
 * highlightAfterColon colors only the value part.
 */
package com.zenbezo.manager.ui.mine.activity.financial;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.FinancialDetailsModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.ToastUtils;

public class FinancialDetailsActivity extends BaseActivity {
    @BindView(R.id.mTopMoneyTv)
    TextView mTopMoneyTv;
    @BindView(R.id.mTopStatusTv)
    TextView mTopStatusTv;
    @BindView(R.id.mProjectNameTv)
    TextView mProjectNameTv;
    @BindView(R.id.mProjectMoneyTv)
    TextView mProjectMoneyTv;
    @BindView(R.id.mHomeFeeTv)
    TextView mHomeFeeTv;
    @BindView(R.id.mPlatformSubsidyTv)
    TextView mPlatformSubsidyTv;
    @BindView(R.id.mPlatformServiceTv)
    TextView mPlatformServiceTv;
    @BindView(R.id.mBeauticianMoneyTv)
    TextView mBeauticianMoneyTv;
    @BindView(R.id.mActivityTv)
    TextView mActivityTv;
    @BindView(R.id.mCenterStatusTv)
    TextView mCenterStatusTv;
    @BindView(R.id.mCenterMoneyTv)
    TextView mCenterMoneyTv;
    @BindView(R.id.mOrderNumTv)
    TextView mOrderNumTv;
    @BindView(R.id.mOrderTimeTv)
    TextView mOrderTimeTv;
    @BindView(R.id.mOverTimeTv)
    TextView mOverTimeTv;
    @BindView(R.id.mServiceTypeTv)
    TextView mServiceTypeTv;
    @BindView(R.id.mProjecTypeTv)
    TextView mProjecTypeTv;
    @BindView(R.id.mDiscountsTv)
    TextView mDiscountsTv;
    @BindView(R.id.mProjectLayout)
    LinearLayout mProjectLayout;
    @BindView(R.id.mPayType)
    TextView mPayType;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_financial_details;
    }

    /**
     * Written in initViews before loadDetail starts, and read later by the response callback;
     * other values fill only the shared rows.
     */
    private int type;

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("订单详情");
        setStatusBarStyle(0, true);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;
        // Both extras are needed; if either is missing, nothing is loaded and the layout keeps its
        // inflated text.
        if (bundle.containsKey("id") && bundle.containsKey("type")) {
            int id = bundle.getInt("id");
            type = bundle.getInt("type");
            loadDetail(id);
            // Refund styling is applied at once, before the response arrives: the settlement
            // breakdown is hidden and the payment-type row is shown.
            if (type == 3) {
                mTopMoneyTv.setTextColor(getColorRes(R.color.color_ee443d));
                mTopStatusTv.setText("退款金额");
                mProjectLayout.setVisibility(View.GONE);
                mPayType.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadDetail(int id) {
        // When offline, the method shows a toast and returns before the progress dialog appears,
        // so there is nothing to dismiss.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
            return;
        }
        // Dismissed in both onSuccess and onErrorMessage, so the dialog closes on every outcome of
        // the request.
        DialogUtils.showProgress(this);
        // The id is appended directly to the base URL; for example, id 42 gives the base URL
        // followed by "42".
        String url = ApiUrls.getInstance().financialDetailUrl + id;
        HttpManager.getInstance().getWithoutParams(url, new ResponseHandler<Response<FinancialDetailsModel>>() {
            @Override
            public void onSuccess(Response<FinancialDetailsModel> response) {
                DialogUtils.dismissProgressDialog();
                // Any code other than 200 shows the server's message and leaves the views
                // untouched.
                if (response.getCode() == 200) {
                    FinancialDetailsModel data = response.getData();
                    // With null data the screen keeps its layout text; the dialog is already
                    // closed at this point.
                    if (data == null)
                        return;

                    if (type == 1) {
                        // Only statuses 0 and 1 change the two status labels; any other status
                        // leaves the layout text as it is.
                        switch (data.storeTradeDetail.tradeStatus) {
                            case 0:
                                mTopStatusTv.setText("待结算金额");
                                mCenterStatusTv.setText("待结算金额");
                                break;
                            case 1:
                                mTopStatusTv.setText("结算金额");
                                mCenterStatusTv.setText("结算金额");
                                break;
                        }
                        mProjectNameTv.setText(data.storeTradeDetail.productName);
                        // For example, a price of 1999 becomes 1999 / 100f = 19.99 and is shown as
                        // "+19.99".
                        mProjectMoneyTv.setText("+" + data.storeTradeDetail.productPrice / 100f);
                        mHomeFeeTv.setText("+" + data.orderBase.freight / 100);
                        mDiscountsTv.setText("-" + data.orderBase.amountReduce / 100f);
                        mPlatformServiceTv.setText("-" + data.platformCommission / 100f);
                        mBeauticianMoneyTv.setText("-" + data.storeTradeDetail.memberDeduct / 100f);

                        // Boxed Long, so a missing end time arrives as null, and in that case the
                        // end-time row is hidden.
                        Long actualEndTime = data.orderBase.actualEndTime;
                        if (actualEndTime != null) {
                            mOverTimeTv.setText(highlightAfterColon(mOverTimeTv.getText().toString() + DateUtils.formatTimestampWithPattern(actualEndTime.longValue(), "yyyy-MM-dd HH:mm:ss")));
                        } else {
                            mOverTimeTv.setVisibility(View.GONE);
                        }
                    } else if (type == 3) {
                        // Known payment codes are replaced by display names; any other code is
                        // shown as it came from the server.
                        String payType = data.orderBase.payType;
                        if(TextUtils.equals(payType,"wxpay")){
                            payType = "微信";
                        }else if(TextUtils.equals(payType,"alipay")){
                            payType = "支付宝";
                        }else if(TextUtils.equals(payType,"memberCardPay")){
                            payType = "会员卡";
                        }else if(TextUtils.equals(payType,"oneCardPay")){
                            payType = "一卡通";
                        }else if(TextUtils.equals(payType,"balancePay")){
                            payType = "余额";
                        }

                        mPayType.setText(highlightAfterColon(mPayType.getText().toString()+payType));
                        // The refund time reuses the end-time row, with a fixed label instead of
                        // the layout text.
                        mOverTimeTv.setText(highlightAfterColon("退款时间："+ DateUtils.formatTimestampWithPattern(data.storeTradeDetail.reimburseTime.longValue(), "yyyy-MM-dd HH:mm:ss")));
                    }

                    // Positive amounts get an explicit "+". Negative amounts carry their own "-"
                    // from the float text, so -300 shows "-3.0", and 0 shows "0.0" with no sign.
                    int netAmount = data.storeTradeDetail.netAmount;
                    if (netAmount > 0) {
                        mTopMoneyTv.setText("+" + netAmount / 100f);
                        mCenterMoneyTv.setText("+" + netAmount / 100f);
                    } else {
                        mTopMoneyTv.setText("" + netAmount / 100f);
                        mCenterMoneyTv.setText("" + netAmount / 100f);
                    }
                    // Each of these rows appends to the view's current text, so it relies on the
                    // view still holding only its layout label when the response arrives.
                    mOrderNumTv.setText(highlightAfterColon(mOrderNumTv.getText().toString() + data.orderBase.orderNo));
                    mOrderTimeTv.setText(highlightAfterColon(mOrderTimeTv.getText().toString() + DateUtils.formatTimestampWithPattern(data.orderBase.addTime, "yyyy-MM-dd HH:mm:ss")));

                    String serviceType = "";
                    // Order types 0 and 1 have names; any other type leaves the value empty,
                    // showing only the label.
                    switch (data.orderBase.type) {
                        case 0:
                            serviceType = "到店";
                            break;
                        case 1:
                            serviceType = "上门";
                            break;
                    }
                    mServiceTypeTv.setText(highlightAfterColon(mServiceTypeTv.getText().toString() + serviceType));
                    String projectType = "";
                    // Product types 1 to 3 are named; other values leave the row with its label
                    // alone.
                    switch (data.productType) {
                        case 1:
                            projectType = "门店自营";
                            break;
                        case 2:
                            projectType = "品牌项目";
                            break;
                        case 3:
                            projectType = "平台自营";
                            break;
                    }
                    mProjecTypeTv.setText(highlightAfterColon(mProjecTypeTv.getText().toString() + projectType));
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onErrorMessage(String error) {
                DialogUtils.dismissProgressDialog();
                ToastUtils.show(error);
            }
        });
    }

    // Colors the text after the full-width colon as the value part of a "label：value" line.
    private SpannableString highlightAfterColon(String str) {
        // The span covers from just after the first full-width colon to the end of the string.
        SpannableString str2 = new SpannableString(str);
        // With no colon, indexOf returns -1, so start becomes 0 and the whole string is colored.
        int start = str.indexOf("：") + 1;
        // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start take the color, while text
        // added at its end does not.
        str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), start, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return str2;
    }

}
