/*
 * Sets a new login password when the toolbar's right-hand "保存" text is clicked. initViews reads
 * the phone and verification code from the extras into fields that saveLoginPassword later sends.
 * onClick checks the network, both fields and whether they match, in that order, and stops at the
 * first failure with a toast. On success the request is followed by exitApp and a start of
 * LoginByCodeActivity. On error only the server message is shown, and the user stays on this
 * screen.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.os.Bundle;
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
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.login.LoginByCodeActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码: a new login password for the phone whose code CheckMobileActivity has checked
 * (extras "mobile" and "code"); then the user logs in again.
 */
public class ChangeLoginPwdActivity extends BaseActivity {

    @BindView(R.id.titleRight)
    TextView tvRight;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    /**
     * Both stay null when the screen is started without extras; org.json then leaves those keys
     * out of the request body.
     */
    private String mobile;
    private String verifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_pwd;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("修改登录密码");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            verifyCode = bundle.getString("code");
        }
    }

    @Override
    @OnClick({R.id.titleRight})
    public void onClick(View v) {
        // Both fields are trimmed before any check, so "abc " and " abc" count as equal, and the
        // trimmed text is what gets saved.
        String pwd1 = etPwd1.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
        } else if (StringUtils.isBlank(pwd1)) {
            showToast("请输入新密码");
        } else if (StringUtils.isBlank(pwd2)) {
            showToast("请再次输入新密码");
        } else if (!pwd1.equals(pwd2)) {
            showToast("两次密码输入不一致");
        } else {
            saveLoginPassword(pwd1);
        }
    }

    private void saveLoginPassword(String pwd) {
        DialogUtils.showProgress(this);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("mobile", mobile);
            jsonObj.put("verifyCode", verifyCode);
            // Only the StringUtils.md5 value of the password is sent, not the typed text; source
            // and loginType are the same fixed values on every call.
            jsonObj.put("password", StringUtils.md5(pwd));
            jsonObj.put("ip", App.getInstance().getIpAddress());
            jsonObj.put("source", 2);
            jsonObj.put("loginType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().setLoginPwdUrl, jsonObj,
                new ResponseHandler<Response<LoginModel>>() {
                    @Override
                    public void onSuccess(Response<LoginModel> response) {
                        // The progress dialog opened at the start of saveLoginPassword is closed
                        // in both outcomes, before the toast.
                        DialogUtils.dismissProgressDialog();
                        showToast("操作成功");
                        // The response body is not read; success alone leads to exitApp and then
                        // to the code-login screen.
                        exitApp();
                        startActivityChecked(LoginByCodeActivity.class);
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        DialogUtils.dismissProgressDialog();
                        showToast(message);
                    }
                });
    }
}
