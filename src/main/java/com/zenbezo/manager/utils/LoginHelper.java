package com.zenbezo.manager.utils;

import android.app.Activity;

import com.zenbezo.manager.App;
import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.ui.MainActivity;
import com.zenbezo.manager.ui.login.InitLoginPwdActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with the parameters of the login screens (by SMS code or by password), keeps the login,
 * and opens the main screen, or first the screen that sets the login password when the account
 * has none yet.
 */
public class LoginHelper {

    public static void login(final Activity activity, JSONObject params) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show("网络未连接");
            return;
        }
        DialogUtils.showProgress(activity);
        HttpManager.getInstance().postJson(activity, ApiUrls.getInstance().loginUrl, params,
                new ResponseHandler<Response<LoginModel>>() {
                    @Override
                    public void onSuccess(Response<LoginModel> response) {
                        DialogUtils.dismissProgressDialog();
                        LoginModel login = response.getData();
                        if (login == null) {
                            ToastUtils.show("登录错误，请重新登录");
                            return;
                        }
                        SessionStore.setLoginModel(login);
                        App.getInstance().sendPushToken();
                        App.getInstance().finishAllActivities();
                        if (Boolean.FALSE.equals(login.getHasPassword())) {
                            ActivityUtils.startActivity(activity, InitLoginPwdActivity.class);
                        } else {
                            ActivityUtils.startActivity(activity, MainActivity.class);
                        }
                        activity.finish();
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        DialogUtils.dismissProgressDialog();
                        ToastUtils.show(errorMessage);
                    }
                });
    }

    /**
     * Asks the backend to send a code of the given type (0 login, 3 forgotten password, ...) to
     * the phone; the callback runs once it is sent.
     */
    public static void sendVerifyCode(Activity activity, String mobile, int codeType, SuccessCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("codeType", codeType);
            params.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAndNotify(activity, params, callback);
    }

    /**
     * Sends a code request built by the caller; the callback runs once it is sent, an error is
     * shown as a toast.
     */
    public static void postAndNotify(Activity activity, JSONObject params, final SuccessCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show("网络未连接");
            return;
        }
        DialogUtils.showProgress(activity);
        HttpManager.getInstance().postJson(activity, ApiUrls.getInstance().sendVerifyCodeUrl, params,
                new ResponseHandler<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        DialogUtils.dismissProgressDialog();
                        callback.onSuccess();
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        DialogUtils.dismissProgressDialog();
                        ToastUtils.show(errorMessage);
                    }
                });
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
