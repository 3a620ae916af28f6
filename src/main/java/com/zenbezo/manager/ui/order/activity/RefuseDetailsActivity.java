/*
 * Shows one refund request for an order and lets the store owner approve it. initViews reads
 * orderNo and orderId from the launching intent. loadRefundDetail then fetches the refund by
 * orderNo, fills the text views and keeps refundAmount for later. After each load outcome it sets
 * the error panel, the no-network panel and the content scroll view so that only one of them is
 * visible. Tapping agree opens a confirm dialog showing the stored amount; confirming posts the
 * approval, and on success the app-wide refresh flag is set and exitApp is called. Retry buttons
 * on the error and no-network panels run the load again.
 */
package com.zenbezo.manager.ui.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.BankCardModel;
import com.zenbezo.manager.model.RefundModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.widget.dialog.RefundConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:退款详情
 */
public class RefuseDetailsActivity extends BaseActivity {
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Both come from intent extras and stay null if the key is absent. orderNo forms the detail
     * URL path and is forwarded to the consult history screen; both ids go into the approval body.
     */
    private String orderNo, orderId;
    /**
     * Set only by a successful detail load, so it is null until then. It is handed to the confirm
     * dialog so the dialog can show the amount.
     */
    private Double refundAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse_details;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("退款详情");
        //获取传递过来退款订单号
        Bundle bundle = getIntent().getExtras();
        // The bundle null check and the key check guard each extra separately, so one of the two
        // ids can be present while the other is missing.
        if (bundle != null && bundle.containsKey("orderNo")) {
            orderNo = bundle.getString("orderNo");
        }
        if (bundle != null && bundle.containsKey("orderId")) {
            orderId = bundle.getString("orderId");
        }
        loadRefundDetail();
    }

    /**
     * Loads the refund detail. With no network it shows only the no-network panel and returns
     * before any request or progress dialog. Otherwise it always dismisses the progress dialog in
     * whichever callback runs.
     */
    private void loadRefundDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
            return;
        }
        DialogUtils.showProgress(this);
        JSONObject object = new JSONObject();
        // GET request with orderNo appended as a path segment. The empty JSON object is passed
        // because the HttpManager signature takes a body.
        HttpManager.getInstance().getJson(RefuseDetailsActivity.this, ApiUrls.getInstance().refundDetailUrl + "/" + orderNo, object, new ResponseHandler<Response<RefundModel>>() {
            @Override
            public void onSuccess(Response<RefundModel> response) {
                if (200 == response.getCode()) {
                    // With a 200 code but null data, no panel visibility changes, so the screen
                    // keeps whatever state it had before this load.
                    if (response.getData() != null) {
                        refundAmount = response.getData().getReturnAmount();
                        // The amount is divided by 100 in floating point and shown as yuan, so a
                        // returnAmount of 12345 is shown as 123.45.
                        tvMoney.setText(response.getData().getReturnAmount() / 100 + "元");
                        tvOrderNo.setText("退款编号：" + response.getData().getReturnNo());
                        // applyTime is turned into a string by concatenating it with "", then
                        // formatted by DateUtils.formatMinute.
                        tvRefundTime.setText("申请退款时间：" + DateUtils.formatMinute("" + response.getData().getApplyTime()));
                        tvMoney.setText("需要退款金额：" + response.getData().getReturnAmount() / 100 + "元");
                        tvReason.setText("退款原因：" + response.getData().getReason());
                        tvRemark.setText("退款说明：" + response.getData().getRemark());
                        // Shows the content and hides both error panels, which also clears any
                        // panel left over from an earlier failed attempt.
                        rlError.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        rlNoNet.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getMessage());
                    rlError.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    rlNoNet.setVisibility(View.GONE);
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                showToast(msg);
                rlError.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                rlNoNet.setVisibility(View.GONE);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Every id in this list must have a matching case below. A listed id with no case is bound but
     * does nothing when clicked.
     */
    @OnClick({R.id.rl_consultHistory, R.id.tv_agree, R.id.tv_finish, R.id.tv_error, R.id.tv_nonet})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                exitApp();
                break;
            case R.id.rl_consultHistory:
                Intent intent = new Intent(this, ConsultHistoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_agree:
                // The dialog is built only when isFastClick returns false, so quick repeated taps
                // do not stack several confirm dialogs.
                if (!ToastHelper.isFastClick()) {
                    RefundConfirmDialog.RefundConfirmListener mListener = new RefundConfirmDialog.RefundConfirmListener() {

                        @Override
                        public void onConfirm() {
                            agreeRefund();
                        }
                    };
                    // The dialog cannot be dismissed by back or by touching outside. Approval
                    // happens only through its onConfirm callback.
                    Dialog dialog = new RefundConfirmDialog(this, mListener, R.style.auth_dialog, refundAmount);
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            case R.id.tv_error:
                // The error and no-network retry buttons both rerun the full load, including the
                // network check.
                loadRefundDetail();
                break;
            case R.id.tv_nonet:
                loadRefundDetail();
                break;
        }
    }

    //退款
    private void agreeRefund() {
        // Approval is skipped with a toast when offline. Unlike the detail load, the panels are
        // left unchanged here.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
            return;
        }
        DialogUtils.showProgress(this);
        JSONObject object = new JSONObject();
        try {
            // agree is sent as the string "true", not as a JSON boolean.
            object.put("agree", "true");
            object.put("storeOwnerBeauticianId", SessionStore.getBeauticianId());
            object.put("orderId", orderId);
            object.put("orderNo", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is typed with BankCardModel, but only its code and message are read.
        HttpManager.getInstance().postJson(RefuseDetailsActivity.this, ApiUrls.getInstance().agreeRefundUrl, object, new ResponseHandler<Response<BankCardModel>>() {
            @Override
            public void onSuccess(Response<BankCardModel> response) {
                if (200 == response.getCode()) {
                    // The refresh flag is set before exitApp is called.
                    App.getInstance().setNeedRefresh(true);
                    showToast("已同意退款");
                    exitApp();
                } else {
                    showToast(response.getMessage());
                }
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String msg) {
                showToast(msg);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled. Returning true consumes it so the default
        // back behaviour does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only delegates to the superclass; this screen starts no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
