/*
 * Verifies an order's digit code. The user types it into a PasswordInputView and submits either by
 * tapping the check view or automatically once the input reaches its maximum length. orderNo and
 * orderId come from intent extras: orderNo is sent with the code and session data in a GET to the
 * verify endpoint, and orderId is passed to OrderDetailsActivity on success. A successful check
 * also sets the app's refresh flag before this screen closes.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.content.Intent;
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
import com.zenbezo.manager.model.ProductModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.BaseActivity;
import com.zenbezo.manager.ui.order.activity.OrderDetailsActivity;
import com.zenbezo.manager.utils.DebugLog;
import com.zenbezo.manager.utils.DialogUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.zenbezo.manager.utils.StringUtils;
import com.zenbezo.manager.utils.ToastUtils;
import com.zenbezo.manager.widget.PasswordInputView;
import com.loopj.android.http.RequestParams;

public class CheckCodeActivity extends BaseActivity implements PasswordInputView.OnFinishListener {

  @BindView(R.id.password_view)
  PasswordInputView passwordView;

  /**
   * Sent as the order number with the verification request; stays null if the "orderNo" extra is
   * absent.
   */
  private String orderNo;

  private String verificationCode;

  /**
   * Only forwarded as the "id" extra to the order details screen after a successful check.
   */
  private String orderId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_checkcode;
  }

  @Override
  protected void initViews() {
    App.getInstance().addActivity(this);
    setupToolbar("数字验证码验证");
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      if (bundle.containsKey("orderNo")) {
        orderNo = bundle.getString("orderNo");
      }
    }
    if (bundle != null) {
      if (bundle.containsKey("orderId")) {
        orderId = bundle.getString("orderId");
      }
    }
    passwordView.setOnFinishListener(this);
    refreshDisplay();
  }

  private void refreshDisplay() {
  }

  @Override
  @OnClick({ R.id.tv_check })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_check:
        verificationCode = passwordView.getOriginText();
        // The button path accepts exactly 4 characters. Empty input shows one prompt, and any
        // other length shows another.
        if (StringUtils.isEmpty(verificationCode)) {
          showToast("请输入数字密码");
          return;
        } else if (verificationCode.length() == 4) {
          //提交验证码
          submitVerificationCode();
        } else {
          showToast("请输入完整的数字密码");
        }
        break;
    }
  }

  private void submitVerificationCode() {
    DialogUtils.showProgress(this);
    RequestParams params = new RequestParams();
    // beauticianType 1 maps to isStoreOwner "0"; any other type sends "1".
    if (1 == SessionStore.getLoginModel().getBeauticianType()) {
      params.put("isStoreOwner", "0");
    } else {
      params.put("isStoreOwner", "1");
    }
    params.put("mobile", SessionStore.getLoginModel().getMobile());

    params.put("storeId", String.valueOf(SessionStore.getLoginModel().getStoreId()));
    params.put("beauticianId", String.valueOf(SessionStore.getBeauticianId()));
    params.put("verificationCode", verificationCode);
    params.put("orderNo", orderNo);
    DebugLog.debug("orderNo —————————" + orderNo);
    HttpManager.getInstance()
        .get(ApiUrls.getInstance().verifyCodeUrl, params, new ResponseHandler<Response<ProductModel>>() {
          @Override
          public void onSuccess(Response<ProductModel> response) {
            if (200 == response.getCode()) {
              // The app's refresh flag is set first; then order details is opened for orderId and
              // this screen is closed.
              App.getInstance().setNeedRefresh(true);
              Intent intent = new Intent(CheckCodeActivity.this, OrderDetailsActivity.class);
              Bundle bundle = new Bundle();
              bundle.putString("id", orderId);
              intent.putExtras(bundle);
              startActivity(intent);
              exitApp();
              exitApp();
              ToastUtils.show("验证成功");
            } else {
              showToast(response.getMessage());
            }
            // The progress dialog is dismissed after either branch of a completed response.
            DialogUtils.dismissProgressDialog();
          }

          @Override
          public void onErrorMessage(String msg) {
            // A request error closes the screen as well as showing the message.
            ToastUtils.show(msg);
            exitApp();
            DialogUtils.dismissProgressDialog();
          }
        });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      exitApp();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Called by the input view when entry finishes. The code is submitted only when its length
   * equals the view's maximum, so the automatic path uses that limit while the button path checks
   * for 4. The keyboard is hidden before submitting.
   */
  @Override public void onFinish() {
    DebugLog.info("wtf-----------");
    DebugLog.info("length---------" + passwordView.getMaxPasswordLength());
    if (passwordView.getOriginText().length() == passwordView.getMaxPasswordLength()) {
      verificationCode = passwordView.getOriginText();
      hideKeyboard();
      submitVerificationCode();
    }
  }
}
