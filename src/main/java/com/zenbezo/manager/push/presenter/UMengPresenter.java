/*
 * Sends push-related requests to the server. pushToken, setTokenOffline and fetchUnreadMessages
 * each build a JSONObject body and post it through HttpManager to a URL from ApiUrls. Results
 * arrive later in a ResponseHandler. pushToken registers a member's device token, setTokenOffline
 * marks it offline after logout, and fetchUnreadMessages hands the response straight to the
 * caller's handler.
 */
package com.zenbezo.manager.push.presenter;

import android.content.Context;
import android.util.Log;

import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.Response;
import com.zenbezo.manager.model.UnreadMessageModel;
import com.zenbezo.manager.push.callback.PushResultCallback;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.zenbezo.manager.utils.SessionStore;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有关友盟接口方法的实现类
 */

public class UMengPresenter {
    private static final String TAG = "UMengPresenter";


    /**
     * 向服务器推送友盟token
     */
    public void pushToken(final Context context, String token, int memberId, final PushResultCallback callback) {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the error is printed and the request still goes out with the fields
        // added so far.
        try {
            // Fixed numeric codes sent on every call; deviceSystem matches the 2 sent by
            // setTokenOffline.
            jsonObject.put("deviceType", 1);
            jsonObject.put("memberId", memberId);
            jsonObject.put("deviceSystem", 2);
            jsonObject.put("deviceToken", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogLevelUtils.debug("msg", TAG + " pushToken jsonObject:" + jsonObject.toString());
        HttpManager.getInstance().postJson(context, ApiUrls.getInstance().pushTokenUrl, jsonObject, new ResponseHandler<Response>() {
            @Override
            public void onSuccess(Response response) {
                LogLevelUtils.debug("msg", "pushToken response:" + response.toString());
                // The callback fires only with true, and only on code 200. Other codes and errors
                // are just logged, so the caller gets no call in those cases, and callback must be
                // non-null.
                if (200 == response.getCode()) {
                    callback.onPushResult(true);
                } else {
                    LogLevelUtils.debug("msg", "pushToken failed:" + response.toString());
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                LogLevelUtils.debug("msg", "pushToken" + " onFailure:" + errorMessage);
            }
        });
    }

    /**
     * 登出以后，让服务器 设备下线
     */
    public void setTokenOffline(Context context, String token, Integer memberId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceToken", token);
            // JSONObject.put with a null value removes the key, so a null memberId is simply left
            // out of the body.
            jsonObject.put("memberId", memberId);
            // 0 marks the token offline.
            jsonObject.put("tokenOnline", 0);
            jsonObject.put("deviceSystem", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpManager.getInstance().postJson(context, ApiUrls.getInstance().tokenOfflineUrl, jsonObject, new ResponseHandler<Response>() {
            @Override
            public void onSuccess(Response response) {
                // Gson serializes the whole response for the log line.
                LogLevelUtils.debug(TAG, "pushToken response :" + new Gson().toJson(response));
                if (response.getCode() == 200) {
                    LogLevelUtils.debug(TAG, "退出登录后，设备下线了");
                } else {
                    LogLevelUtils.debug(TAG, "设备下线失败");
                }
            }

            @Override
            public void onErrorMessage(String errorMessage) {
                Log.d(TAG, "pushToken" + " error");
            }
        });

    }

    public void buildTokenParams(String token, String msgCode, int memberId, boolean set) {
        Map<String, Object> params = new HashMap();
        params.put("deviceToken", 123);
        params.put("msgCode", msgCode);

    }

    /**
     * unread message list params
     */
    public void buildListParams(String status) {

        String[] list = {"service", "activity"};
        Map<String, Object> params = new HashMap();
        params.put("deviceToken", 123);
        params.put("status", 0);
        params.put("list", list);
        params.put("needDetail", 0);
    }

    /**
     * 获取未读消息
     */
    public void fetchUnreadMessages(Context context, int needDetail, ResponseHandler<Response<UnreadMessageModel>> handler) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("status", 0);  //unread
            jsonObject.put("needDetail", needDetail);
            // memberId is read from SessionStore at call time rather than passed in.
            jsonObject.put("memberId", SessionStore.getMemberId());
            JSONArray array = new JSONArray();
            array.put("service");
            array.put("project");
            array.put("system");
            jsonObject.put("list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Success and failure handling are left entirely to the caller's handler.
        HttpManager.getInstance().postJson(context, ApiUrls.getInstance().unreadMessagesUrl, jsonObject, handler);
    }

}
