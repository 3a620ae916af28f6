/*
 * Pays for a submitted order through Alipay or WeChat Pay. initViews requires an orderData extra
 * with a non-empty goodsOrderNo and a non-zero price extra in cents, and calls exitApp otherwise;
 * it then shows the amount and collects the two channel indicator images. Tapping a channel sets
 * payType, and submit posts the order number to that channel's endpoint and passes the reply to a
 * BasePayHelper. A positive pay result leads to onPaySuccess, which sets RESULT_OK and opens
 * PaySuccessActivity, and RESULT_OK from that screen is passed back through this one.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.SubmitOrderSuccessModel;
import com.zenbezo.manager.model.WxpayModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.BasePayHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {


    @BindView(R.id.ac_pay_submit_text)
    TextView mSubmitTv;
    @BindView(R.id.ac_pay_time_text)
    TextView mTimeTv;
    @BindView(R.id.ac_pay_money_text)
    TextView mPriceTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Index of the selected channel in payChannelViews: 0 for Alipay, which is the default, and 1
     * for WeChat Pay.
     */
    private int payType = 0;
    private int price = 0;//金额
    private boolean isProcessing = false;
    private String orderNo = null;
    private List<ImageView> payChannelViews;
    /**
     * Serves both as the default for the price extra and as the value that is rejected, so a price
     * of 0 cannot be paid here.
     */
    private final int defaultCode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay;
    }

    @Override
    protected void initViews() {
        setupToolbar("支付订单");
        setStatusBarStyle(Color.WHITE, true);
        applyStatusBarPadding(toolbar);

        App.getInstance().addActivity(this);
        Intent intent = getIntent();
        if (intent == null) {
            exitApp();
        } else {
            SubmitOrderSuccessModel orderData = (SubmitOrderSuccessModel) intent.getSerializableExtra("orderData");
            if (orderData != null && !TextUtils.isEmpty(orderData.goodsOrderNo)) {
                price = intent.getIntExtra("price", defaultCode);
                if(price==defaultCode){
                    exitApp();
                }else {
                    orderNo = orderData.goodsOrderNo;
                    showPrice();
                    // The list order must match payType, because selectPayType indexes it
                    // directly: index 0 is the Alipay image and index 1 the WeChat Pay image.
                    payChannelViews = new ArrayList<>();
                    payChannelViews.add((ImageView) findViewById(R.id.ac_pay_choose_alipay_image));
                    payChannelViews.add((ImageView) findViewById(R.id.ac_pay_choose_wechat_image));
                }
            } else {
                exitApp();
            }
        }
    }

    //处理富文本
    private void showPrice() {
        // Converts cents to yuan by float division: 12850 gives "¥128.5" and 12800 gives "¥128.0".
        String priceText = "¥" + (float) price / 100;
        SpannableString spannable_price = new SpannableString(priceText);
        // Only the first character, the ¥ sign, gets the TextSize_14 appearance; the digits keep
        // the view's own size.
        spannable_price.setSpan(new TextAppearanceSpan(this, R.style.TextSize_14), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPriceTv.setText(spannable_price, TextView.BufferType.SPANNABLE);

        String submitText = "确认支付  " + priceText;
        // With the two-space gap, the sign sits at index 6 of "确认支付  ¥128.5", and only that one
        // character is restyled.
        int yuanSignIndex = submitText.indexOf("¥");
        SpannableString spannable_submit_total_price = new SpannableString(submitText);

        spannable_submit_total_price.setSpan(new TextAppearanceSpan(this, R.style.TextSize_13), yuanSignIndex, yuanSignIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSubmitTv.setText(spannable_submit_total_price, TextView.BufferType.SPANNABLE);
    }

    @OnClick({R.id.ac_pay_alipay_layout, R.id.ac_pay_wechat_layout, R.id.ac_pay_submit_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_pay_alipay_layout:
                selectPayType(0);
                break;
            case R.id.ac_pay_wechat_layout:
                selectPayType(1);
                break;
            case R.id.ac_pay_submit_text:
                submitPayment();
                break;
        }
    }

    /**
     * Because payType starts at 0, tapping Alipay first changes nothing; the loop resets both
     * images to the unselected shape before marking the chosen one.
     */
    private void selectPayType(int payType) {
        if (this.payType != payType) {//重复点击则不改变UI
            this.payType = payType;
            for (ImageView view : payChannelViews) {
                view.setBackgroundResource(R.drawable.shape_oval_stroke_f29225);
            }

            ImageView view = payChannelViews.get(payType);
            view.setBackgroundResource(R.drawable.ic_radiobtn_selector);
        }
    }

    private void submitPayment() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络未连接");
        } else {
            // This dialog is dismissed by the request callbacks of whichever channel runs.
            DialogUtils.showProgress(this);
            if (payType == 0)//支付宝支付
                requestAlipay();
            else if (payType == 1)//微信支付
                requestWechatPay();//微信支付
        }
    }

    private void requestAlipay() {
        //初始化 数据
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("orderNo", orderNo);
            // The request body uses its own channel codes: Alipay is sent as payType 1, while the
            // local index for Alipay is 0.
            jsonObject.put("payType", 1);
            jsonObject.put("tradeType", 3);
            jsonObject.put("useType", 2);
            String url = ApiUrls.getInstance().alipayUrl;
            HttpManager.getInstance().postJson(this, url, jsonObject, new ResponseHandler<Response<String>>() {
                @Override
                public void onSuccess(Response<String> data) {
                    if (data.getCode() == 200) {
                        // The data string is handed to the helper unchanged as the Alipay order
                        // string.
                        final String orderString = data.getData();
                        new BasePayHelper(PayActivity.this) {
                            @Override
                            public void onPayResult(boolean payStatus) {
                                // A false pay result does nothing, leaving the user on this screen
                                // to try again.
                                if (payStatus) {
                                    onPaySuccess();
                                }
                            }
                        }.payWithAlipay(orderString);
                    } else {
                        ToastUtils.show(data.getMessage());
                    }
                    // The dialog closes once the helper has been started, not when the payment
                    // finishes.
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onErrorMessage(String message) {
                    ToastUtils.show(message);
                    DialogUtils.dismissProgressDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestWechatPay() {
        //初始化 数据
        JSONObject data = new JSONObject();
        try {
            data.put("orderNo", orderNo);
            // WeChat Pay is sent as payType 0, although its local index is 1; tradeType and
            // useType match the Alipay request.
            data.put("payType", 0);
            data.put("tradeType", 3);
            data.put("useType", 2);
            String url = ApiUrls.getInstance().wechatPayUrl;
            HttpManager.getInstance().postJson(this, url, data, new ResponseHandler<Response<WxpayModel>>() {
                @Override
                public void onSuccess(Response<WxpayModel> data) {
                    if (data.getCode() == 200) {
                        WxpayModel wxpayModel = data.getData();
                        new BasePayHelper(PayActivity.this) {
                            @Override
                            public void onPayResult(boolean payStatus) {
                                if (payStatus) {
                                    onPaySuccess();
                                }
                            }
                        }.payWithWechat(wxpayModel);
                    } else {
                        ToastUtils.show(data.getMessage());
                    }
                    DialogUtils.dismissProgressDialog();
                }

                @Override
                public void onErrorMessage(String message) {
                    ToastUtils.show(message);
                    DialogUtils.dismissProgressDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onPaySuccess() {
        // RESULT_OK is set before exitApp and before PaySuccessActivity starts; request code 0
        // lets onActivityResult recognise that screen's reply.
        setResult(RESULT_OK);
        exitApp();
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from request 0, the success screen, is acted on; any other result falls
        // through to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://支付成功
                    setResult(RESULT_OK);
                    exitApp();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound only after super.onCreate returns, using the lookups in
        // PayActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
