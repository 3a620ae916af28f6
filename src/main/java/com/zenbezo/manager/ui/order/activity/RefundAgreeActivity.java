/*
 * Shows the refund details of one order: initViews reads the order number from the launching
 * intent, then loadRefundDetail fetches the refund record and fills the text views. Three views
 * share the screen: rlError, rlNoNet and scrollView. Each outcome shows exactly one of them:
 * offline shows rlNoNet, a good reply shows scrollView, and a failed reply shows rlError. Tapping
 * retry on the error or offline view runs the same load again. The consult-history row forwards
 * the order number to ConsultHistoryActivity.
 */
package com.zenbezo.manager.ui.order.activity;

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
import com.zenbezo.manager.model.RefundModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DateUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;

import org.json.JSONObject;

public class RefundAgreeActivity extends BaseActivity {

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
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_state)
    TextView tvRefundState;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    /**
     * Set once in initViews and used twice: in the request URL and as the extra passed to the
     * consult history screen. If the intent has no "orderNo" extra, it stays null.
     */
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_agree;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("退款详情");

        // getExtras returns null when the intent carries no extras at all, so the bundle must be
        // checked before any key lookup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("orderNo")) {
                orderNo = bundle.getString("orderNo");
            }
        }

        // Runs only after orderNo is read, because the request URL is built from it.
        loadRefundDetail();
    }

    // Loads the refund details for the order, or shows the no-network view.
    private void loadRefundDetail() {
        // Offline case: no request is sent and no progress dialog is shown, so nothing needs
        // dismissing on this path.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            rlError.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rlNoNet.setVisibility(View.VISIBLE);
        } else {
            // The dialog is dismissed again on every callback path below, including a 200 reply
            // whose data is null.
            DialogUtils.showProgress(this);
            JSONObject params = new JSONObject();
            // The URL is refundDetailUrl + "/" + orderNo; string concatenation turns a null
            // orderNo into the text "null". The JSON params object is sent empty.
            HttpManager.getInstance().getJson(this, ApiUrls.getInstance().refundDetailUrl + "/" + orderNo, params, new ResponseHandler<Response<RefundModel>>() {
                @Override
                public void onSuccess(Response<RefundModel> s) {
                    // A 200 reply with null data changes no views, so whichever of the three views
                    // was visible before stays visible.
                    if (200 == s.getCode()) {
                        if(s.getData()!=null){
                            tvTime.setText(s.getData().getOperationTime());
                            // The amount is divided by 100.0 and printed through double-to-string.
                            // For example, 1999 becomes "19.99元" and 1990 becomes "19.9元", because
                            // no fixed decimal format is applied.
                            tvMoney.setText(s.getData().getReturnAmount().doubleValue()/100.0+"元");

                            tvOrderNo.setText("退款编号："+s.getData().getReturnNo());
                            // applyTime is concatenated to an empty string, so DateUtils always
                            // receives its text form.
                            tvRefundTime.setText("申请退款时间："+ DateUtils.formatMinute(""+s.getData().getApplyTime()));
                            tvRefundMoney.setText("需要退款金额："+s.getData().getReturnAmount().doubleValue()/100.0+"元");
                            tvRefundReason.setText("退款原因："+s.getData().getReason());
                            tvExplain.setText("退款说明："+s.getData().getRemark());

                            rlError.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            rlNoNet.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 code is shown as the server's own message, with the error view
                        // in place of the details.
                        showToast(s.getMessage());
                        rlError.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                        rlNoNet.setVisibility(View.GONE);
                    }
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

    @Override
    @OnClick({R.id.tv_error, R.id.tv_nonet,R.id.rl_consultHistory})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both retry targets call the same loader, which checks the network again, so a retry
            // while still offline just shows rlNoNet again.
            case R.id.tv_error:
                loadRefundDetail();
                break;
            case R.id.tv_nonet:
                loadRefundDetail();
                break;
            case R.id.rl_consultHistory:
                // The order number goes on under the same "orderNo" key this screen reads, so a
                // null value is forwarded as null.
                Intent intent=new Intent(RefundAgreeActivity.this,ConsultHistoryActivity.class);
                Bundle bundles=new Bundle();
                bundles.putString("orderNo",orderNo);
                intent.putExtras(bundles);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the down action of the back key is consumed; returning true stops super from
        // running its own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
