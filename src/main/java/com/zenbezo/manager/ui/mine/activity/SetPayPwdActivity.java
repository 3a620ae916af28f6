/*
 * First step of setting the pay password. It reads the validation code and an optional type from
 * its extras, and changes the prompt when the type is "hasPassword". It then waits for the
 * password view to be filled. Once all digits are in, it hides the keyboard, passes the entry, the
 * code and the type to SetPayPwd2Activity for confirmation, and ends itself through exitApp.
 */
package com.zenbezo.manager.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.widget.PasswordInputView;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPwdActivity extends BaseActivity implements PasswordInputView.OnFinishListener {
    @BindView(R.id.password_view)
    PasswordInputView passwordView;

    /**
     * The prompt label; its text is replaced only for the "hasPassword" type.
     */
    @BindView(R.id.tv)
    TextView tv;

    private String validateCode;

    /**
     * Read from the "type" extra and forwarded under the "payType" key to the confirmation screen.
     */
    private String payType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpaypwd;
    }

    @Override
    protected void initViews() {
        App.getInstance().addActivity(this);
        setupToolbar("数字验证码验证");
        initializeData();
        onInitComplete();
    }

    private void initializeData() {
        Bundle bundle = getIntent().getExtras();
        if ((bundle != null) && bundle.containsKey("code")) {
            validateCode = bundle.getString("code");
        }

        if ((bundle != null) && bundle.containsKey("type")) {
            payType = bundle.getString("type");
        }

        // The prompt changes only when the type is exactly "hasPassword". A missing or different
        // type keeps the prompt from the layout.
        if ( !StringUtils.isEmpty(payType) && "hasPassword".equals(payType)){
            tv.setText("请输入支付密码");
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
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
            return;
        } else {
            DialogUtils.showProgress(this);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", SessionStore.getLoginModel().getMobile());
            jsonObject.put("payPassword", passwordView.getOriginText());
            jsonObject.put("token", SessionStore.getToken());

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        HttpManager.getInstance().postJson(this, ApiUrls.getInstance().setPayPasswordUrl, jsonObject, new ResponseHandler<Response<BankCardModel>>() {
            @Override
            public void onSuccess(Response<BankCardModel> response) {
                if (200 == response.getCode()) {
                    if (response.getData() == null) {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast(response.getMessage());
                }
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
        // Partial entries are ignored; the hand-off happens only when the text reaches the view's
        // maximum length.
        if (passwordView.getOriginText().length() == passwordView.getMaxPasswordLength()) {

            hideKeyboard();

            // SetPayPwd2Activity reads the "pwd" and "code" extras. It compares its own entry with
            // pwd and sends the code with its request.
            Intent intent = new Intent(this, SetPayPwd2Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("pwd", passwordView.getOriginText());
            bundle.putString("code", validateCode);
            bundle.putString("payType", payType);
            intent.putExtras(bundle);
            startActivity(intent);
            exitApp();
        }
    }
}
