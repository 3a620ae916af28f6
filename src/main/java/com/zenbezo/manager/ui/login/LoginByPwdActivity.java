/*
 * Handles password login. onClick either opens CheckMobileActivity with type "3" from the
 * forget-password button, or checks that the account and password are non-empty and passes a login
 * body to LoginHelper.login. The body carries loginType 1, the account as userName, and only the
 * StringUtils.md5 value of the password.
 */
package com.zenbezo.manager.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.mine.activity.CheckMobileActivity;
import com.zenbezo.manager.utils.LoginHelper;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码登录
 */
public class LoginByPwdActivity extends BaseActivity {
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.etPwd)
    EditText etPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected void initViews() {
        setupToolbar("密码登录");
        setStatusBarStyle(Color.WHITE, true);
        applyStatusBarPadding(toolbar);
        App.getInstance().addActivity(this);
    }

    @Override
    @OnClick({R.id.tv_login, R.id.tv_forgetpwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgetpwd:
                Intent intent = new Intent(LoginByPwdActivity.this, CheckMobileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "3");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.tv_login:
                // Both values are trimmed before the empty check and again when sent, so a
                // whitespace-only entry counts as empty and ' abc ' is hashed as 'abc'.
                if (StringUtils.isEmpty(etUserName.getText().toString().trim())) {
                    showToast("请输入账号");
                    break;
                }
                if (StringUtils.isEmpty(etPwd.getText().toString().trim())) {
                    showToast("请输入密码");
                    break;
                }
                // The account is checked before the password, so when both are empty only 请输入账号
                // shows.
                loginWithPassword(etUserName.getText().toString().trim(), etPwd.getText().toString().trim());
                break;
        }
    }

    /**
     * 登录
     */
    private void loginWithPassword(String userName, String password) {
        JSONObject params = new JSONObject();
        try {
            params.put("ip", App.getInstance().getIpAddress());
            // loginCustomer and source are both 2, the same values that code login sends.
            params.put("loginCustomer", 2);
            params.put("source", 2);
            // loginType 1 goes with userName and password here, whereas LoginByCodeActivity sends
            // 0 with mobile and verifyCode.
            params.put("loginType", 1);
            params.put("userName", userName);
            params.put("password", StringUtils.md5(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginHelper.login(LoginByPwdActivity.this, params);
    }
}
