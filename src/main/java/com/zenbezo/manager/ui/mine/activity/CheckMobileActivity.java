/*
 * Verifies the user's mobile number with an SMS code, then opens a password-change screen chosen
 * by the "type" extra. Type "2" requests the code with the session uuid and codeType 2, and leads
 * to ChangePayPwdActivity. Other types request the code through LoginHelper with the type as an
 * integer; types "0" and "3" lead to ChangeLoginPwdActivity. After a code is sent,
 * RegisterCodeTimerService starts, and its broadcasts, received only while the screen is resumed,
 * drive the countdown text on the get-code button. The next button checks the code on the server
 * and on success passes the code and mobile on as extras before leaving through exitApp.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.login.RegisterCodeTimerService;
import com.zenbezo.manager.utils.ActivityUtils;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.LoginHelper;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMobileActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetCode;
    @BindView(R.id.titleRight)
    TextView tvRight;

    /**
     * Built once in initViews and reused by every startService call, so each send targets the same
     * service.
     */
    private Intent timerIntent;
    private Context context;
    /**
     * Holds the raw "type" extra string, or null when the extra is absent.
     */
    private String type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkmobile;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("验证手机号");
        tvRight.setText("下一步");
        tvRight.setVisibility(View.VISIBLE);
        context = this;
        timerIntent = new Intent(context, RegisterCodeTimerService.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }
        }
        refreshDisplay();
    }

    /**
     * Limits delivery to the two countdown actions, so the string switch in onReceive only ever
     * sees one of them.
     */
    private static IntentFilter countdownIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zenbezo.manager.IN_RUNNING");
        intentFilter.addAction("com.zenbezo.manager.END_RUNNING");
        return intentFilter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the two calls stay paired. Ticks sent while
        // paused are missed, and the button keeps its last text until the next one arrives.
        registerReceiver(countdownReceiver, countdownIntentFilter());
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(countdownReceiver);
    }

    // Updates the "get code" button from the countdown broadcasts of RegisterCodeTimerService
    private final BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            switch (intent.getAction()) {
                case "com.zenbezo.manager.IN_RUNNING":
                    if (tvGetCode.isEnabled()) {
                        tvGetCode.setEnabled(false);
                    }
                    // For a "time" extra of "45" the button reads "45秒后重发". Disabling it first
                    // keeps it untappable during the countdown.
                    tvGetCode.setText(intent.getStringExtra("time") + "秒后重发");
                    break;
                case "com.zenbezo.manager.END_RUNNING":
                    // When the timer reports its end, the button is re-enabled and the "获取验证码"
                    // label restored.
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("获取验证码");
                    break;
            }
        }
    };

    private void refreshDisplay() {
        // Pre-fills the phone field from cached user info when it exists; the user can still edit
        // it.
        if (SessionStore.getUserInfo() != null) {
            etMobile.setText(SessionStore.getUserInfo().getPhone());
        }
    }

    @Override
    @OnClick({R.id.tv_getcode, R.id.titleRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                String mobile = etMobile.getText().toString().trim();
                // Sending a code only checks for blank input, while next also requires
                // StringUtils.isMobileNumber to accept the number.
                if (StringUtils.isBlank(mobile)) {
                    showToast("请输入手机号码");
                } else if ("2".equals(type)) {
                    sendVerifyCode(mobile);
                } else {
                    sendVerifyCodeByType(mobile);
                }
                break;
            case R.id.titleRight:
                DebugLog.info("position---------"+type);
                String phone = etMobile.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (!StringUtils.isMobileNumber(phone)) {
                    showToast("请输入正确的手机号码");
                } else if (StringUtils.isBlank(code)) {
                    showToast("请输入验证码");
                } else {
                    // Any type other than "0", "2" or "3" passes validation but sends no request.
                    if ("0".equals(type) || "3".equals(type))
                        verifyAndNavigate(code,ChangeLoginPwdActivity.class);
                    else if ("2".equals(type)) {
                        verifyAndNavigate(code,ChangePayPwdActivity.class);
                    }
                }
                break;
        }
    }

    private void verifyAndNavigate(final String code,final Class<?> target) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("ip", App.getInstance().getIpAddress());
            jsonObj.put("loginCustomer", 2);
            jsonObj.put("source", 2);
            jsonObj.put("loginType", 0);
            // The mobile is the current field text and the code is the one typed now, not tied to
            // any earlier send.
            jsonObj.put("mobile", etMobile.getText().toString().trim());
            jsonObj.put("verifyCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.showProgress(this);
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().checkVerifyCodeUrl, jsonObj
                , new ResponseHandler<Response>() {

                    @Override
                    public void onSuccess(Response response) {
                        DialogUtils.dismissProgressDialog();
                        // The field is read again here, so an edit made while the request was in
                        // flight changes the mobile passed on. The "code" extra is what
                        // ChangePayPwdActivity stores as verifyCode.
                        if (response.getCode() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putString("code",code);
                            bundle.putString("mobile",etMobile.getText().toString().trim());
                            ActivityUtils.startActivity(CheckMobileActivity.this, target,bundle);
                            exitApp();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        DialogUtils.dismissProgressDialog();
                        ToastUtils.show(message);
                    }
                });

    }

    private void sendVerifyCodeByType(final String mobile) {
        // Integer.valueOf requires type to be a decimal integer string; for example, "0" becomes
        // 0. A null or non-numeric type throws NumberFormatException.
        LoginHelper.sendVerifyCode(this, mobile, Integer.valueOf(type), new LoginHelper.SuccessCallback() {
            @Override
            public void onSuccess() {
                showToast("验证码已发送至" + mobile);
                tvGetCode.setEnabled(false);
                startService(timerIntent);
            }
        });
    }

    public void sendVerifyCode(final String mobile) {
        JSONObject jsonObj = new JSONObject();
        // With no stored uuid the user is told to log in again and no request is made.
        String level = SessionStore.getUuid();
        if (TextUtils.isEmpty(level))
            ToastUtils.show("登录异常，请重新登录");
        else {
            try {
                jsonObj.put("uuid", level);
                jsonObj.put("codeType", 2);
                jsonObj.put("mobile", mobile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The button is disabled and the countdown started only after LoginHelper reports
            // success, so a failed send leaves the button usable.
            LoginHelper.postAndNotify(this,jsonObj, new LoginHelper.SuccessCallback() {
                @Override
                public void onSuccess() {
                    showToast("验证码已发送至"+mobile);
                    tvGetCode.setEnabled(false);
                    startService(timerIntent);
                }
            });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed and routed to exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
