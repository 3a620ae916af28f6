/*
 * Sends a store's sign-up for one activity and, when a fee applies, starts its payment. register
 * reads the chosen count and people from the PeopleChooser singleton and the store and member ids
 * from SessionStore. It posts the sign-up, and its success handler either calls the callback or
 * passes the new order number to pay. pay posts that order to the payment endpoint picked by
 * payType and hands the answer to a BasePayHelper whose onPayResult forwards only a true result to
 * the callback. Each request opens the progress dialog and each of its handlers closes it;
 * failures show a toast and never reach the callback.
 */
package com.zenbezo.manager.utils;

import android.app.Activity;

import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.ActivityPeopleModel;
import com.zenbezo.manager.model.CreateActivityTrainingOrderModel;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.WxpayModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the store up for an activity with the people chosen in PeopleChooser, then, for a paid
 * activity, pays the sign-up order.
 * <ul>
 * <li>Sign-up: POST activitySignUpUrl with {sourceId: activity id, sourceName, sourceType: 3,
 * storeId, memberId, payType, tradeAmount: people x fee in cents, signUpUserVosList: [{beauticianId,
 * beauticianType, name, phone}]}, answered with the order (CreateActivityTrainingOrderModel).</li>
 * <li>Payment, when the fee is not 0: the order's number goes to alipayUrl (payType 1) or
 * wechatPayUrl (payType 0) in the form the stock order payment uses, and the answer to
 * BasePayHelper.</li>
 * </ul>
 * The callback runs once the sign-up is done: at once for a free activity, after a completed
 * payment for a paid one.
 */
public class ActivityRegistrar {

    /**
     * money is the fee per person in cents. The selection must already be held by PeopleChooser,
     * because nothing is read from a screen here.
     */
    public static void register(final Activity activity, int activityId, String name, final int payType, final int money,
                                final ActivityRegisterCallback callback) {
        int count = PeopleChooser.getInstance().getChosenCount();
        // The checks run before any request: first no chosen person, then no network, each ending
        // with a toast.
        if (count == 0) {
            ToastUtils.show("请选择人员");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show("网络未连接");
            return;
        }
        LoginModel login = SessionStore.getLoginModel();
        JSONObject params = new JSONObject();
        try {
            params.put("sourceId", activityId);
            params.put("sourceName", name);
            params.put("sourceType", 3);
            params.put("storeId", login.getStoreId());
            params.put("memberId", login.getMemberId());
            params.put("payType", payType);
            // For example, 3 chosen people at a fee of 5000 cents give a tradeAmount of 15000.
            params.put("tradeAmount", count * money);
            JSONArray users = new JSONArray();
            for (ActivityPeopleModel person : PeopleChooser.getInstance().getPeople()) {
                // Only people marked isChoose go into the list, in the order getPeople returns
                // them.
                if (person.isChoose) {
                    JSONObject user = new JSONObject();
                    user.put("beauticianId", person.beauticianId);
                    user.put("beauticianType", person.beauticianType);
                    user.put("name", person.beauticianNickName);
                    user.put("phone", person.phone);
                    users.put(user);
                }
            }
            params.put("signUpUserVosList", users);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogUtils.showProgress(activity);
        HttpManager.getInstance().postJson(activity, ApiUrls.getInstance().activitySignUpUrl, params,
                new ResponseHandler<Response<CreateActivityTrainingOrderModel>>() {
                    @Override
                    public void onSuccess(Response<CreateActivityTrainingOrderModel> response) {
                        DialogUtils.dismissProgressDialog();
                        // With a fee of 0 there is nothing to pay, so the callback runs right away
                        // and the returned order is not read.
                        if (money == 0) {
                            callback.onRegistered();
                        } else {
                            pay(activity, response.getData().orderNo, payType, callback);
                        }
                    }

                    @Override
                    public void onErrorMessage(String errorMessage) {
                        DialogUtils.dismissProgressDialog();
                        ToastUtils.show(errorMessage);
                    }
                });
    }

    private static void pay(final Activity activity, String orderNo, int payType, final ActivityRegisterCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderNo", orderNo);
            params.put("payType", payType);
            // tradeType and useType are fixed for every sign-up payment; only orderNo and payType
            // vary.
            params.put("tradeType", 3);
            params.put("useType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The helper is built before the request so that both response handlers can give it the
        // payment data; a false payStatus ends without calling the callback.
        final BasePayHelper payHelper = new BasePayHelper(activity) {
            @Override
            public void onPayResult(boolean payStatus) {
                if (payStatus) {
                    callback.onRegistered();
                }
            }
        };
        DialogUtils.showProgress(activity);
        // Only payType 1 goes to Alipay; any other value, such as 0, takes the WeChat path.
        if (payType == 1) {
            HttpManager.getInstance().postJson(activity, ApiUrls.getInstance().alipayUrl, params,
                    new ResponseHandler<Response<String>>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DialogUtils.dismissProgressDialog();
                            payHelper.payWithAlipay(response.getData());
                        }

                        @Override
                        public void onErrorMessage(String errorMessage) {
                            DialogUtils.dismissProgressDialog();
                            ToastUtils.show(errorMessage);
                        }
                    });
        } else {
            HttpManager.getInstance().postJson(activity, ApiUrls.getInstance().wechatPayUrl, params,
                    new ResponseHandler<Response<WxpayModel>>() {
                        @Override
                        public void onSuccess(Response<WxpayModel> response) {
                            DialogUtils.dismissProgressDialog();
                            payHelper.payWithWechat(response.getData());
                        }

                        @Override
                        public void onErrorMessage(String errorMessage) {
                            DialogUtils.dismissProgressDialog();
                            ToastUtils.show(errorMessage);
                        }
                    });
        }
    }

    /**
     * Implemented by the caller to continue once the store is signed up; it is not called on any
     * failure.
     */
    public interface ActivityRegisterCallback {
        void onRegistered();
    }
}
