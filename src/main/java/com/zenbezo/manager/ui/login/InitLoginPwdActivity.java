/*
 * Lets a user set a login password. The toolbar's right-hand 下一步 button reads the two password
 * fields, checks the network and the input, and submits the first password to the
 * set-login-password endpoint. A 200 reply opens StoreDataActivity with a flag naming this screen
 * as its origin; any other reply, or a failed request, shows the message as a toast. The screen
 * hides the navigation icon and consumes every key press, so the user cannot back out of it.
 */
package com.zenbezo.manager.ui.login;

import android.os.Bundle;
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
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.mine.activity.StoreDataActivity;
import com.zenbezo.manager.utils.ActivityUtils;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置登录密码
 */

public class InitLoginPwdActivity extends BaseActivity {
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.titleRight)
    TextView tvRight;

    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_pwd;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("设置登录密码");
        // The right title view is the submit trigger handled in onClick.
        tvRight.setText("下一步");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean showNavigationIcon() {
        return false;
    }

    @Override
    @OnClick({R.id.titleRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRight:
                // Both entries are trimmed before being checked and compared, so surrounding
                // spaces never count: ' ab ' and 'ab' match, and the trimmed value is what gets
                // submitted.
                String pwd1 = etPwd1.getText().toString().trim();
                String pwd2 = etPwd2.getText().toString().trim();
                // Checks run in a fixed order: network, first field, second field, then equality.
                // The first failure shows its toast and stops, so with no network an empty field
                // is not reported.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast("网络未连接");
                    break;
                }
                if (StringUtils.isEmpty(pwd1)) {
                    showToast("请输入新密码");
                    break;
                }
                if (StringUtils.isEmpty(pwd2)) {
                    showToast("请再次输入新密码");
                    break;
                }
                if (!pwd1.equals(pwd2)) {
                    showToast("两次密码输入不一致");
                    break;
                }
                submitPassword(pwd1);
                break;
        }
    }

    //提交密码
    private void submitPassword(String password) {
        // The progress dialog opened here is dismissed in both the success and the error callback.
        DialogUtils.showProgress(this);
        JSONObject params = new JSONObject();
        try {
            params.put("ip", App.getInstance().getIpAddress());
            params.put("source", 2);
            // Only the StringUtils.md5 value of the password is put in the body, never the raw
            // text.
            params.put("password", StringUtils.md5(password));
            params.put("uuid", SessionStore.getUuid());
            params.put("loginType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().setLoginPwdUrl,
                params, new ResponseHandler<Response<LoginModel>>() {
                    @Override
                    public void onSuccess(Response<LoginModel> response) {
                        if (200 == response.getCode()) {
                            showToast("操作成功");
                            Bundle bundle = new Bundle();
                            // StoreDataActivity receives isFromInitLoginPwdActivity=true; this
                            // screen is not finished here, so it stays open beneath it.
                            bundle.putBoolean("isFromInitLoginPwdActivity", true);
                            ActivityUtils.startActivity(InitLoginPwdActivity.this, StoreDataActivity.class, bundle);
                        } else {
                            showToast(response.getMessage());
                        }
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        showToast(errorMessage);
                        DialogUtils.dismissProgressDialog();
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, Back included, so the default key handling never runs and no
        // key can leave this screen.
        return true;
    }
}
