package com.zenbezo.manager.utils;

import android.app.Activity;

import com.zenbezo.manager.http.ApiUrls;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.http.ResponseHandler;
import com.zenbezo.manager.model.PostModel;
import com.zenbezo.manager.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the logistics of a stock order: POST logisticsUrl with {orderNo}, answered with a
 * PostModel (carrier, tracking number, updates newest first). The caller checks the network and
 * shows its own progress.
 */
public class OrderPostUtils {

    public static void requestPostOrder(Activity activity, String orderNo, ResponseHandler<Response<PostModel>> handler) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderNo", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postJson(activity, ApiUrls.getInstance().logisticsUrl, params, handler);
    }
}
