/*
 * Collects a new payment password twice and posts it to the pay-password update endpoint, together
 * with the verification code passed in the launch extras. initViews reads the "code" extra into
 * verifyCode. onClick checks the network and the two fields, and savePayPassword builds the JSON
 * body and handles the reply. verifyCode is read when the save runs, so it must be set by then.
 * The back key leaves through exitApp instead of the default back handling.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.content.Intent;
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
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePayPwdActivity extends BaseActivity {

    @BindView(R.id.titleRight)
    TextView tvRight;
    @BindView(R.id.et_pwd1)
    EditText etPwd1;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    /**
     * Set only from the "code" extra. If that extra is absent it stays null, and org.json's put
     * then drops the verifyCode key from the request body.
     */
    private String verifyCode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pay_pwd;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("修改支付密码");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        // getExtras returns null when the launching intent carried no extras, hence the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("code")) {
                verifyCode = bundle.getString("code");
            }
        }
        getRomType();
    }

    private void getRomType() {
    }

    @Override
    @OnClick({R.id.titleRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleRight:
                String pwd1 = etPwd1.getText().toString().trim();
                String pwd2 = etPwd2.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast
                // appears. For example, with the network up, "abc" and "abd" pass both blank
                // checks and stop at the mismatch. Both values are trimmed first, so leading or
                // trailing spaces never count.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast("网络未连接");
                } else if (StringUtils.isBlank(pwd1)) {
                    showToast("请输入新密码");
                } else if (StringUtils.isBlank(pwd2)) {
                    showToast("请再次输入新密码");
                } else if (!pwd1.equals(pwd2)) {
                    showToast("两次密码输入不一致");
                } else {
                    savePayPassword(pwd1);
                }
                break;
        }
    }

    private void savePayPassword(String pwd) {
        DialogUtils.showProgress(this);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("mobile", SessionStore.getLoginModel().getMobile());
            // Only the output of StringUtils.md5 is sent, not the typed text.
            jsonObj.put("payPwd", StringUtils.md5(pwd));
            jsonObj.put("verifyCode", verifyCode);
            jsonObj.put("ip", App.getInstance().getIpAddress());
            jsonObj.put("source", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().updatePayPwdUrl, jsonObj
                , new ResponseHandler<Response<LoginModel>>() {
                    @Override
                    public void onSuccess(Response<LoginModel> response) {
                        // On code 200 the success toast and the server message are both shown, and
                        // the dialog is dismissed after exitApp. Any other code shows only the
                        // message.
                        if (200 == response.getCode()) {
                            showToast("操作成功");
                            // Updates the cached login model in place, so later reads of
                            // SessionStore see that a payment password exists.
                            SessionStore.getLoginModel().setHasPayPassword(true);
                            exitApp();
                        }
                        showToast(response.getMessage());
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onErrorMessage(String message) {
                        showToast(message);
                        DialogUtils.dismissProgressDialog();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default back handling never runs.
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
