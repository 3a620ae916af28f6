/*
 * Shows one order's pending refund request and lets the user approve it, open a refusal screen, or
 * view the consultation history. initViews reads orderNo and orderId from the launching intent,
 * then loadRefundDetail fetches the refund by orderNo. A successful load fills the text views,
 * stores the RefundModel and return amount, and starts a 48-hour countdown from the apply time.
 * Approval goes through a confirm dialog to agreeRefund, which posts the audit request. The
 * countdown timer is field state that onDestroy cancels.
 */
package com.zenbezo.manager.ui.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款中
 */
public class RefundingActivity extends BaseActivity {

    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_noNet)
    RelativeLayout rlNoNet;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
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

    private Handler handler = new Handler();

    // 退款订单号
    private String orderNo;
    // 订单id
    private String orderId;
    // 退款金额
    private Double returnAmount;
    // 退款明细
    private RefundModel refundModel;

    /**
     * Set by startCountdown only when time remains in the window; it stays null when the window
     * has already passed, and onDestroy sets it back to null.
     */
    private CountDownTimer countdownTimer;


    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("退款详情");
        Bundle bundle = getIntent().getExtras();
        // orderNo becomes the last path segment of the detail URL, and both ids go into the
        // approval body and the refusal screen's extras, so callers are expected to supply them.
        if (bundle != null && bundle.containsKey("orderNo")) {
            this.orderNo = bundle.getString("orderNo");
        }
        if (bundle != null && bundle.containsKey("orderId")) {
            this.orderId = bundle.getString("orderId");
        }

        // The fetch runs on every initViews call; the error and no-network panels call it again
        // through their retry buttons.
        loadRefundDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refunding;
    }

    private void loadRefundDetail() {
        // When offline, only the no-network panel is shown and no request is made; its tv_nonet
        // button retries.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        } else {
            DialogUtils.showProgress(this);
            // The GET sends an empty JSON object; the order number travels in the URL path
            // instead.
            JSONObject jsonObject = new JSONObject();

            HttpManager.getInstance().getJson(this
                    , ApiUrls.getInstance().refundDetailUrl + "/" + orderNo, jsonObject,
                    new ResponseHandler<Response<RefundModel>>() {
                        @Override
                        public void onSuccess(Response<RefundModel> response) {
                            // Only code 200 with non-null data fills the screen; a 200 with null
                            // data leaves the panels as they were and only closes the progress
                            // dialog.
                            if (200 == response.getCode()) {
                                if (response.getData() != null) {
                                    refundModel = response.getData();
                                    // getApplyTime is used as epoch milliseconds for the
                                    // countdown, and below it is passed to DateUtils.formatMinute
                                    // as its decimal string.
                                    startCountdown(response.getData().getApplyTime());

                                    returnAmount = response.getData().getReturnAmount();
                                    // The amount is divided by 100 as a floating value, so a
                                    // returnAmount of 1500 shows as "15.0元"; a few lines down this
                                    // text is replaced by the labelled version.
                                    tvMoney.setText(response.getData().getReturnAmount() / 100 + "元");

                                    tvOrderNo.setText("退款编号：" + response.getData().getReturnNo());
                                    tvRefundTime.setText("申请退款时间：" + DateUtils.formatMinute("" + response.getData().getApplyTime()));
                                    tvMoney.setText("需要退款金额：" + response.getData().getReturnAmount() / 100 + "元");
                                    tvReason.setText("退款原因：" + response.getData().getReason());
                                    tvRemark.setText("退款说明：" + response.getData().getRemark());

                                    // Success shows only the detail scroll view.
                                    rlError.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.VISIBLE);
                                    rlNoNet.setVisibility(View.GONE);
                                }
                            } else {
                                showToast(response.getMessage());

                                // Non-200 codes and transport errors both show only the error
                                // panel, whose tv_error button retries.
                                rlError.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                                rlNoNet.setVisibility(View.GONE);
                            }
                            // Reached on every onSuccess path, including the null-data case.
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onErrorMessage(String error) {
                            showToast(error);
                            rlError.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                            rlNoNet.setVisibility(View.GONE);
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    @OnClick({R.id.rl_consultHistory, R.id.tv_agree, R.id.tv_refuse, R.id.tv_error, R.id.tv_nonet})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // Taps inside ToastHelper's fast-click window return early, so repeated taps don't
                // stack confirm dialogs.
                if (ToastHelper.isFastClick()) {
                    return;
                }
                RefundConfirmDialog.RefundConfirmListener refundConfirmListener = new RefundConfirmDialog.RefundConfirmListener() {
                    @Override
                    public void onConfirm() {
                        agreeRefund();
                    }
                };
                // The dialog shows returnAmount from the latest successful detail load; being
                // non-cancelable, back presses and outside taps don't dismiss it, and its
                // onConfirm starts agreeRefund.
                Dialog deleteFrozenCardDialog = new RefundConfirmDialog(
                        this, refundConfirmListener, R.style.auth_dialog, returnAmount);
                deleteFrozenCardDialog.setCancelable(false);
                deleteFrozenCardDialog.show();
                break;
            case R.id.tv_refuse:
                // RefuseActivity receives the loaded RefundModel, both ids, and a type tag that
                // names this screen as the source.
                Intent intent2 = new Intent(this, RefuseActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("refundModel", refundModel);
                bundle2.putString("orderId", orderId);
                bundle2.putString("orderNo", orderNo);
                bundle2.putString("type", "refundingActivity");//从退款中界面进入拒绝
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            // Both retry buttons rerun the same load, which checks connectivity again first.
            case R.id.tv_error:
                loadRefundDetail();
                break;
            case R.id.tv_nonet:
                loadRefundDetail();
                break;
            case R.id.rl_consultHistory:
                // The consultation history screen is given only orderNo.
                Intent backIntent = new Intent(this, ConsultHistoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", orderNo);
                backIntent.putExtras(bundle);
                startActivity(backIntent);
                break;
        }
    }

    /**
     * Posts the approval audit; in the shown code it runs only from the confirm dialog's
     * onConfirm.
     */
    private void agreeRefund() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
        } else {
            DialogUtils.showProgress(this);
            JSONObject jsonObject = new JSONObject();
            try {
                // agree is sent as the string "true", not a JSON boolean, together with the
                // current beautician id from SessionStore.
                jsonObject.put("agree", "true");
                jsonObject.put("beauticianId", SessionStore.getBeauticianId());
                jsonObject.put("orderId", orderId);
                jsonObject.put("orderNo", orderNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The response is typed as Response<BankCardModel>, but only its code and message are
            // read.
            HttpManager.getInstance().postJson(this
                    , ApiUrls.getInstance().refundAuditUrl, jsonObject,
                    new ResponseHandler<Response<BankCardModel>>() {
                        @Override
                        public void onSuccess(Response<BankCardModel> response) {

                            if (200 == response.getCode()) {
                                // On approval this screen calls exitApp before showing the toast;
                                // on any other code the user stays here and sees the server's
                                // message.
                                RefundingActivity.this.exitApp();
                                showToast("已同意退款");
                            } else {
                                showToast(response.getMessage());
                            }
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onErrorMessage(String error) {
                            showToast(error);
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = false;
        // A back-key press is consumed (true is returned) and routed to exitApp instead of the
        // default back handling; all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            RefundingActivity.this.exitApp();
            isDown = true;
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to tvTime after the activity is
        // destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 2 × 24 × 3600 × 1000 = 172,800,000 ms, the window measured from the apply time.
     */
    private final long timeLimitMillis = 24 * 2 * 3600 * 1000L; // 48 小时

    private void startCountdown(long applyTimeMillis) {
        long now = System.currentTimeMillis();
        // Elapsed time since the request; at or over the limit the text is set once and no timer
        // is created.
        long duration = now - applyTimeMillis;
        if (duration >= timeLimitMillis) {
            tvTime.setText("退款时间已过。");
        } else {

            // Counts down only the remaining part of the window, ticking once per second.
            countdownTimer = new CountDownTimer(timeLimitMillis - duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long day = millisUntilFinished / (1000 * 24 * 60 * 60); //单位天
                    // Days are folded back into hours, so the text never shows a day count: with
                    // 90,061,000 ms left, day is 1, the in-day remainder adds 1 hour for 25,
                    // minute is 1 and second is 1, giving "25小时1分1秒".
                    long hour = day * 24 + (millisUntilFinished % (1000 * 24 * 60 * 60)) / (1000 * 60 * 60); //单位时
                    long minute = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60); //单位分
                    long second = (millisUntilFinished % (1000 * 60)) / 1000; //单位秒

                    tvTime.setText("倒计时：" + hour + "小时" + minute + "分" + second + "秒");
                }

                @Override
                public void onFinish() {
                    // Reached when the remaining time runs out while the screen is open; it shows
                    // the same text as the already-expired branch.
                    tvTime.setText("退款时间已过。");
                }
            };
            countdownTimer.start();
        }
    }

    //传入目标时间，计算距离现在的时间值，秒
    public static int secondsUntil(String times) {
        // Parsing uses the default time zone and locale; the difference is truncated toward zero
        // and is negative for a past target, so a target of 12:01:30 checked at 12:00:00 on the
        // same day gives 90.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();

        Date target = null;
        try {
            target = format.parse(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The int cast holds differences up to 2,147,483,647 seconds, roughly 68 years.
        return (int) ((target.getTime() - now.getTime()) / 1000L);
    }
}
