/*
 * Drives the SMS-code login screen. onClick either checks the mobile number and requests a code,
 * or passes the mobile and code to LoginHelper.login; it also opens the agreement dialog, switches
 * to password login, or shows a popup that changes the API environment and restarts the app at
 * this screen. After a code is sent, CodeTimer counts 60 seconds on the get-code button and
 * re-enables it at the end. The timer and popup are built in initViews, the agreement dialog only
 * after a successful fetch, and onDestroy cancels the timer and clears ApiUrls.
 */
package com.zenbezo.manager.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbezo.manager.App;
import com.zenbezo.manager.R;
import com.zenbezo.manager.adapter.SingleChoiceAdapter;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.DocumentsModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.StaffModel;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.LoginHelper;
import com.zenbezo.manager.utils.NetworkUtils;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录
 */
public class LoginByCodeActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetCode;
    @BindView(R.id.mMainView)
    LinearLayout mMainView;

    /**
     * Stays null until an agreement fetch returns exactly one document; once it is set, later taps
     * reuse it instead of fetching again.
     */
    private AgreementDialog loginDialog;
    /**
     * Built once in initViews with 60000 ms in total and 1000 ms ticks, then started on each
     * successful send.
     */
    private CodeTimer countDownTimer;
    private Context context;
    /**
     * Handler on the activity's thread, used here only to delay the final System.exit.
     */
    private Handler handler = new Handler();
    //控制获取验证码按钮状态的广播
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.zenbezo.manager.IN_RUNNING":
                    if (tvGetCode.isEnabled()) tvGetCode.setEnabled(false);
                    break;
                case "com.zenbezo.manager.END_RUNNING":
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("获取验证码");
                    break;
            }
        }
    };
    /**
     * Starting at 0 means the first Back press always falls into the warning branch.
     */
    private long lastBackPressTime = 0;

    /**
     * 倒计时
     */
    private class CodeTimer extends CountDownTimer {
        public CodeTimer(long millisInFuture, long countDownInterval) {//millisInFuture总共多少时间  //countDownInterval 间隔时间
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds left; for example, 45300 ms shows 重新获取45秒.
            tvGetCode.setText("重新获取" + millisUntilFinished / 1000 + "秒");
        }
        @Override
        public void onFinish() {
            // Restores the button's text and makes it clickable again once the 60 seconds have run
            // out.
            resetGetCodeButton();
            cancel();
        }
    }

    private void resetGetCodeButton() {
        tvGetCode.setEnabled(true);
        // The text comes from the my_register_code resource, while END_RUNNING sets a literal
        // string instead.
        tvGetCode.setText(getText(R.string.my_register_code));
    }

    private PopupWindow popupWindow;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        setStatusBarStyle(Color.TRANSPARENT, false);
        App.getInstance().addActivity(this);
        context = this;
        countDownTimer = new CodeTimer(60000, 1000);
        initEnvironmentPopup();
    }

    private void initEnvironmentPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pw_common_bottom_listview, null);
        // Full-screen, focusable popup; its outer main_layout acts as a backdrop, and tapping it
        // dismisses the popup.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popView.findViewById(R.id.main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ListView listView = popView.findViewById(R.id.list_view);
        final SingleChoiceAdapter adapter = new SingleChoiceAdapter(this);
        listView.setAdapter(adapter);
        adapter.setItems(Arrays.asList("镜像环境", "生产环境"));
        // The list order sets what each index means: 0 selects 镜像环境 and 1 selects 生产环境, and the
        // index stored in ApiUrls picks the highlighted row.
        adapter.setSelectedPosition(ApiUrls.getInstance().getEnvironment());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing and leaves the popup open.
                // A different row saves the new environment index, closes the popup, exits the app
                // through exitApp and starts a fresh LoginByCodeActivity.
                if (position != adapter.getSelectedPosition()) {
                    ApiUrls.getInstance().setEnvironment(position);
                    adapter.setSelectedPosition(position);
                    popupWindow.dismiss();
                    exitApp();
                    startActivityChecked(LoginByCodeActivity.class);
                }
            }
        });
    }

    private void setLoginDialog() {
        loginDialog = new AgreementDialog(this, R.style.dialog);
    }

    @Override
    @OnClick({R.id.tv_login_by_pwd,
            R.id.change_environment_tv,
            R.id.aimei_agree_tv,
            R.id.tv_getcode, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            //修改环境
            case R.id.change_environment_tv:
                popupWindow.showAtLocation(mMainView, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            //用户协议
            case R.id.aimei_agree_tv:
                // A null dialog means no agreement has loaded yet, which includes a failed fetch
                // or a result without exactly one document, so the tap runs the fetch again.
                if (loginDialog == null) {
                    fetchAgreement();
                } else {
                    loginDialog.show();
                }
                break;
            //密码登录
            case R.id.tv_login_by_pwd:
                startActivityChecked(LoginByPwdActivity.class);
                break;
            //获取验证码
            case R.id.tv_getcode:
                String mobile = etMobile.getText().toString().trim();
                // The mobile number must pass StringUtils.isMobileNumber before a code is
                // requested.
                if (!StringUtils.isMobileNumber(mobile)) {
                    showToast("请输入正确的手机号");
                    break;
                }
                sendVerifyCode(mobile);
                break;
            //登录
            case R.id.tv_login:
                String code = etCode.getText().toString().trim();
                // The mobile number is checked before the code, so when both are invalid only the
                // mobile-number error shows.
                if (!StringUtils.isMobileNumber(etMobile.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                    break;
                }
                if (StringUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    break;
                }
                loginWithCode(etMobile.getText().toString().trim(), code);
                break;
        }
    }

    /**
     * 获取用户协议
     */
    private void fetchAgreement() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show("网络错误");
        } else {
            // Asks for the first page of up to 10 documents with documentsCode MDHZXY.
            String url = ApiUrls.getInstance().documentsUrl + "?pageNo=1&pageSize=10";
            JSONObject params = new JSONObject();
            try {
                params.put("documentsCode", "MDHZXY");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DialogUtils.showProgress(LoginByCodeActivity.this);
            HttpManager.getInstance().postJson(LoginByCodeActivity.this, url,
                    params, new ResponseHandler<Response<DocumentsModel>>() {

                        @Override
                        public void onSuccess(Response<DocumentsModel> response) {
                            DialogUtils.dismissProgressDialog();
                            if (response.getCode() == 200) {
                                DocumentsModel result = response.getData();
                                // Only a result with exactly one document builds and shows the
                                // dialog. Zero or several documents, or a null body, show nothing
                                // and leave loginDialog null.
                                if (result != null && result.list != null && result.list.size() == 1) {
                                    DocumentsModel.ListBean _result = result.list.get(0);
                                    loginDialog = new AgreementDialog(
                                            LoginByCodeActivity.this, R.style.dialog)
                                            .setTitle(_result.documentsName)
                                            .setContent(_result.documentsDetail);
                                    loginDialog.show();
                                }
                            } else {
                                ToastUtils.show(response.getMessage());
                            }
                        }

                        @Override
                        public void onErrorMessage(String errorMessage) {
                            DialogUtils.dismissProgressDialog();
                            ToastUtils.show(errorMessage);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the button after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        // ApiUrls is cleared after the base teardown has run.
        ApiUrls.getInstance().clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two Back presses within 2000 ms exit the app. A press at t=10000 warns and records
            // the time; a press at t=11500 gives 1500, which is not over 2000, so it exits, while
            // one at t=12500 gives 2500 and warns again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ToastUtils.cancel();
                // Exit order: finish every activity, send the pause broadcast, then end the
                // process with System.exit one second later through the handler.
                App.getInstance().finishAllActivities();
                sendPauseBroadcast();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 1000);
            }
            // Back is consumed in both branches, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //发送验证码
    private void sendVerifyCode(String phoneNum) {
        // Without a network only a toast appears; no progress dialog opens and the timer does not
        // start.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络未连接");
        } else {
            DialogUtils.showProgress(this);
            JSONObject params = new JSONObject();
            try {
                // codeType is sent as the string "0", not as a number.
                params.put("codeType", "0");
                params.put("mobile", phoneNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpManager.getInstance().postJson(LoginByCodeActivity.this, ApiUrls.getInstance().sendVerifyCodeUrl,
                    params, new ResponseHandler<Response<StaffModel>>() {
                        @Override
                        public void onSuccess(Response<StaffModel> response) {
                            if (200 == response.getCode()) {
                                // The button stays disabled until CodeTimer finishes or an
                                // END_RUNNING broadcast arrives; a reply other than 200 leaves it
                                // enabled.
                                tvGetCode.setEnabled(false);
                                countDownTimer.start();
                                showToast("验证码已发送");
                            } else {
                                showToast(response.getMessage());
                            }
                            // Dismissed on every reply, whether or not the code is 200.
                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onErrorMessage(String errorMessage) {
                            showToast(errorMessage);
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * 登录
     */
    private void loginWithCode(String mobile, String code) {
        // Code login sends loginType 0 with mobile and verifyCode, while LoginByPwdActivity sends
        // loginType 1 with userName and a hashed password.
        JSONObject params = new JSONObject();
        try {
            params.put("ip", App.getInstance().getIpAddress());
            params.put("loginCustomer", 2);
            params.put("source", 2);
            params.put("loginType", 0);
            params.put("mobile", mobile);
            params.put("verifyCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginHelper.login(LoginByCodeActivity.this,params);
    }
}
