package com.zenbezo.manager.ui.homepage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenbezo.manager.BackendTestCase;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.UserInfoModel;
import com.zenbezo.manager.utils.SessionStore;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tests of the store owner's screens: the owner of store 1 logged in through the stand-in's login
 * (password store888), and his profile kept as the home page keeps it.
 */
public abstract class StoreOwnerTestCase extends BackendTestCase {

    @Before
    public void logInOwner() throws Exception {
        // the app's addresses were built for the backend of an earlier test class
        com.zenbezo.manager.http.ApiUrls.getInstance().clear();
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("zenbezo.api.base") + "api/account/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write("{\"loginType\":1,\"userName\":\"13800000000\",\"password\":\"adfa627224c0a5c60b34b5a9e1da5c5a\"}".getBytes("UTF-8"));
        }
        JsonObject answer = new JsonParser().parse(new InputStreamReader(http.getInputStream(), "UTF-8")).getAsJsonObject();
        SessionStore.setLoginModel(new Gson().fromJson(answer.get("data"), LoginModel.class));
        SessionStore.setUserInfo(new Gson().fromJson("{\"id\":1,\"storeId\":1,\"storeName\":\"青柠美容生活馆\",\"phone\":\"13800000000\"}", UserInfoModel.class));
    }

    /** The screen the activity started for a result, and its request. */
    protected static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Hands the result the started screen set back to the screen that started it. */
    protected static void returnResult(Activity from, Intent started, Activity done) {
        shadowOf(from).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
