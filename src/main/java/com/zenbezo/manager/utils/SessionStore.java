/*
 * Persists session data in one private SharedPreferences file. Strings and booleans are stored
 * directly, and model objects as Java-serialized bytes encoded as Base64 text. The login, store
 * and user-info models are also kept in static fields, filled by their setters or lazily on the
 * first getter call, so later reads skip deserialization. Getters such as getUuid or getMemberId
 * read through the cached LoginModel and return null, or false, when no login is stored. Every
 * write uses commit, so it reaches disk before the method returns.
 */
package com.zenbezo.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zenbezo.manager.App;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.model.StoreDataModel;
import com.zenbezo.manager.model.UserInfoModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

/**
 * 会话相关信息存储
 */
public class SessionStore {

    /**
     * Mode 0 is MODE_PRIVATE. Every value here shares this one file, so keys written through
     * putString, putBoolean or putObject must not reuse the names below.
     */
    private static String PREFS_NAME = "aimei_zenbezo_manager";
    private static String userKeyName = "userkey";
    private static String storeKeyName = "storekey";
    private static String loginInfoKey = "loginInfo";

    private static String tokenKey = "token";
    private static String deviceTokenKey = "deviceToken";

    /**
     * In-memory copies of the stored models, where null means not loaded yet. A stored null or an
     * unreadable entry is therefore read from preferences again on every get.
     */
    private static LoginModel cachedLogin = null;
    private static StoreDataModel.StoreBean cachedStore = null;
    private static UserInfoModel cachedUserInfo = null;

    public static void setDeviceToken(String deviceToken) {
        SharedPreferences prefs = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(deviceTokenKey, deviceToken);
        editor.commit();
    }

    public static String getDeviceToken() {
        SharedPreferences prefs = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        return prefs.getString(deviceTokenKey, null);
    }

    public static void setToken(String token) {
        SharedPreferences prefs = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(tokenKey, token);
        editor.commit();
    }

    public static String getToken() {
        SharedPreferences prefs = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        return prefs.getString(tokenKey, null);
    }

    /**
     * Each login-derived getter goes through getLoginModel, so the first such call may deserialize
     * from disk.
     */
    public static String getImUsername() {
        LoginModel loginModel = getLoginModel();
        return loginModel == null ? null : loginModel.getImUsername();
    }

    public static boolean hasPayPassword() {
        LoginModel loginModel = getLoginModel();
        return loginModel == null ? false : loginModel.isHasPayPassword();
    }


    public static String getUuid() {
        LoginModel loginModel = getLoginModel();
        return loginModel == null ? null : loginModel.getUuid();
    }

    public static Integer getMemberId() {
        LoginModel loginModel = getLoginModel();
        return loginModel == null ? null : loginModel.getMemberId();
    }

    public static Integer getBeauticianId() {
        LoginModel loginModel = getLoginModel();
        return loginModel == null ? null : loginModel.getBeauticianId();
    }


    /**
     * Cache and file are updated together. Passing null clears both, because saveSerialized stores
     * an empty string for null.
     */
    public static void setLoginModel(LoginModel loginModel) {
        cachedLogin = loginModel;
        saveSerialized(App.getInstance().getApplicationContext(), PREFS_NAME, loginInfoKey, loginModel);
    }

    public static void setUserInfo(UserInfoModel userInfo) {
        cachedUserInfo = userInfo;
        saveSerialized(App.getInstance().getApplicationContext(), PREFS_NAME, userKeyName, userInfo);
    }

    public static void setStore(StoreDataModel.StoreBean store) {
        cachedStore = store;
        saveSerialized(App.getInstance().getApplicationContext(), PREFS_NAME, storeKeyName, store);
    }

    /**
     * This uses the same serializer as the models, so value must be Serializable at runtime;
     * otherwise the write fails and the error is only logged.
     */
    public static <T> void putObject(String key, T value) {
        saveSerialized(App.getInstance().getApplicationContext(), PREFS_NAME, key, value);
    }

    /**
     * The result is cast unchecked to whatever T the caller expects. A type mismatch shows up as a
     * ClassCastException at the caller, and a missing or empty key yields null.
     */
    public static <T> T getObject(String key) {
        return readSerialized(App.getInstance().getApplicationContext(), PREFS_NAME, key);
    }

    public static LoginModel getLoginModel() {
        if (cachedLogin == null) {
            // On a cache miss the model is deserialized from the file once and kept for later
            // calls.
            cachedLogin = readSerializedDefault(App.getInstance().getApplicationContext(), loginInfoKey);
        }
        return cachedLogin;
    }

    public static StoreDataModel.StoreBean getStore() {
        if (cachedStore == null) {
            cachedStore = readSerializedDefault(App.getInstance().getApplicationContext(), storeKeyName);
        }
        return cachedStore;
    }

    public static UserInfoModel getUserInfo() {
        if (cachedUserInfo == null) {
            cachedUserInfo = readSerializedDefault(App.getInstance().getApplicationContext(), userKeyName);
        }
        return cachedUserInfo;
    }

    private static <T> boolean saveSerialized(Context context, String name, String key, T value) {
        boolean result = true;
        try {
            SharedPreferences prefs = context.getSharedPreferences(name, 0);
            SharedPreferences.Editor editor = prefs.edit();
            // A null value is stored as an empty string, which readSerialized treats as absent and
            // answers with null.
            if (null == value) {
                editor.putString(key, "");
                editor.commit();
            } else {
                ByteArrayOutputStream mem = new ByteArrayOutputStream();
                ObjectOutput out = new ObjectOutputStream(mem);
                out.writeObject(value);
                byte[] buf = mem.toByteArray();
                // Base64.DEFAULT inserts line breaks into the encoded text, and decoding with
                // DEFAULT accepts them.
                editor.putString(key, new String(Base64.encode(buf, Base64.DEFAULT)));
                editor.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If serialization fails, for example on a non-Serializable field, nothing is
            // committed, the old value stays, and the method returns false.
            result = false;
        }

        return result;
    }

    private static <T> T readSerializedDefault(Context context, String key) {
        return readSerialized(context, PREFS_NAME, key);
    }

    private static <T> T readSerialized(Context context, String name, String key) {
        Object retobj = null;

        try {
            SharedPreferences prefs = context.getSharedPreferences(name, 0);
            // The empty-string default makes an absent key and a stored null behave the same, and
            // both skip decoding.
            String buf = prefs.getString(key, "");
            if (buf.length() != 0) {
                byte[] contentOfSettings = Base64.decode(buf, Base64.DEFAULT);
                ByteArrayInputStream mem = new ByteArrayInputStream(contentOfSettings);
                ObjectInput in = new ObjectInputStream(mem);
                retobj = in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This cast is unchecked; the real type check happens where the caller assigns the result.
        return (T) retobj;
    }

    public static void putString(String key, String content) {
        SharedPreferences sp = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, content);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    public static String getString(String key) {
        SharedPreferences sp = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        // A missing key reads as an empty string here, unlike getToken and getUrl, which return
        // null.
        return sp.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        SharedPreferences sp = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        // A missing key reads as false.
        return sp.getBoolean(key, false);
    }

    public static boolean hasKey(String key) {
        SharedPreferences sp = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        // This is true even for a key saved as null through putObject, because that writes an
        // empty string.
        return sp.contains(key);
    }

    public static void setUrl(String url) {
        SharedPreferences prefs = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        // Stored under the literal key "url"; getUrl returns null until this has been called.
        prefs.edit().putString("url", url).commit();
    }

    public static String getUrl() {
        SharedPreferences prefs = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        return prefs.getString("url", null);
    }

    public static void setWebUrl(String url) {
        SharedPreferences prefs = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        prefs.edit().putString("webUrl", url).commit();
    }

    public static String getWebUrl() {
        SharedPreferences prefs = App.getInstance().getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
        return prefs.getString("webUrl", null);
    }

}
