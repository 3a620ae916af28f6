/*
 * Second step of setting the pay password. It takes the validation code and the first entry from
 * the previous screen, waits until the password has been typed again in full, and posts it only
 * when both entries match. The request carries the login mobile number, the MD5 of the password,
 * the validation code and the session token. A 200 reply marks the cached login model as having a
 * pay password and ends the screen. A progress dialog is shown before the post and dismissed in
 * both response callbacks.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.BankCardModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.widget.PasswordInputView;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPwd2Activity extends BaseActivity implements PasswordInputView.OnFinishListener {
    @BindView(R.id.password_view)
    PasswordInputView passwordView;

    /**
     * Filled from the "code" and "pwd" extras that SetPayPwdActivity puts; each stays null if its
     * extra is absent.
     */
    private String validateCode;
    private String firstPassword;
    /**
     * Holds the second entry, set in onFinish once the entry reaches full length.
     */
    private String confirmPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpaypwd2;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("数字验证码验证");
        initializeData();
    }

    private void initializeData() {
        Bundle bundle = getIntent().getExtras();
        if ((bundle != null) && bundle.containsKey("code")) {
            validateCode = bundle.getString("code");
        }

        if ((bundle != null) && bundle.containsKey("pwd")) {
            firstPassword = bundle.getString("pwd");
        }

        //初始化完成监听
        passwordView.setOnFinishListener(this);

        //密码颜色设置
        passwordView.setPasswordColor(R.color.color_333333);
    }

    private void onInitComplete() {

    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key-down of back is consumed and the screen ends through exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void submitPayPassword() {
        // With no connection the user only gets a toast and nothing is sent. The progress dialog
        // is shown only on the path that posts.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
            return;
        } else {
            DialogUtils.showProgress(this);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", SessionStore.getLoginModel().getMobile());
            // The password is hashed with StringUtils.md5 before it is put in the request, so the
            // typed digits are not sent as they are.
            jsonObject.put("payPassword", StringUtils.md5(confirmPassword));
            jsonObject.put("validateCode", validateCode);
            jsonObject.put("token", SessionStore.getToken());

        } catch (JSONException e1) {
            // If a put fails, the stack trace is printed and the request still goes out with the
            // fields added so far.
            e1.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().setPayPasswordUrl, jsonObject, new ResponseHandler<Response<BankCardModel>>() {
            @Override
            public void onSuccess(Response<BankCardModel> response) {
                if (200 == response.getCode()) {
                    // On a 200 reply, a null data field only adds a toast of the server message;
                    // the flag update and exitApp still run.
                    if (response.getData() == null) {
                        showToast(response.getMessage());
                    }
                    SessionStore.getLoginModel().setHasPayPassword(true);
                    exitApp();
                } else {
                    showToast(response.getMessage());
                }
                // Dismissed in both the success callback and the error callback.
                DialogUtils.dismissProgressDialog();
            }

            @Override
            public void onErrorMessage(String result) {
                showToast(result);
                DialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * 实现密码输入框接口——设置完成
     */
    @Override
    public void onFinish() {
        // The callback is acted on only when the text length equals the view's maximum; for a
        // six-digit field, that means on the sixth digit.
        if (passwordView.getOriginText().length() == passwordView.getMaxPasswordLength()) {
            confirmPassword = passwordView.getOriginText();
            hideKeyboard();
            // The second entry is compared with the one carried from the previous screen. A
            // mismatch only shows a toast and sends nothing.
            if (!firstPassword.equals(confirmPassword)) {
                showToast("两次密码输入不一致");
            } else {
                submitPayPassword();
            }
        }
    }
}
