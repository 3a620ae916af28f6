package com.zenbezo.manager;

import android.app.Activity;
import android.app.Application;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zenbezo.manager.http.HttpManager;
import com.zenbezo.manager.model.LoginModel;
import com.zenbezo.manager.push.NotificationClickHandler;
import com.zenbezo.manager.push.PushMessageHandler;
import com.zenbezo.manager.push.callback.PushResultCallback;
import com.zenbezo.manager.push.presenter.UMengPresenter;
import com.zenbezo.manager.utils.LogLevelUtils;
import com.zenbezo.manager.utils.SessionStore;

import any.com.chatlibrary.hxapp.HxMainApp;

import com.zenbezo.manager.event.RxBus;


import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The application: keeps the stack of open screens so that they can be finished together.
 */
public class App extends Application {

    private static App instance;
    private final List<Activity> activities = new ArrayList<>();
    private boolean needRefresh;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpManager.getInstance().attachCookieStore(this);
        HxMainApp.getInstance().init(this);
        registerPush();
    }

    /**
     * Push: the app's handlers for messages and taps; the device token is kept and, with a login,
     * sent to the backend.
     */
    private void registerPush() {
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setMessageHandler(new PushMessageHandler());
        pushAgent.setNotificationClickHandler(new NotificationClickHandler());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SessionStore.setDeviceToken(deviceToken);
                sendPushToken();
            }

            @Override
            public void onFailure(String code, String message) {
                LogLevelUtils.error("App", "push register failed: " + code + " " + message);
            }
        });
    }

    /**
     * Sends the kept device token to the backend for the logged-in member: at the start with a
     * kept login, and after each login.
     */
    public void sendPushToken() {
        LoginModel login = SessionStore.getLoginModel();
        String deviceToken = SessionStore.getDeviceToken();
        if (login != null && deviceToken != null) {
            new UMengPresenter().pushToken(this, deviceToken, login.getMemberId(), new PushResultCallback() {
                @Override
                public void onPushResult(boolean pushResult) {
                    LogLevelUtils.debug("App", "push token sent: " + pushResult);
                }
            });
        }
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass() == cls) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen on the stack; the process goes on.
     */
    public void finishAllActivities() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the screen on top of the stack (the last one added that is still open), as the
     * screens' exitApp() after setResult means: close this screen. Called twice, it closes two.
     */
    public void exit() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.remove(i);
            if (!activity.isFinishing()) {
                activity.finish();
                return;
            }
        }
    }

    /**
     * The device's first IPv4 address that is not loopback, or "127.0.0.1" without one.
     */
    public String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no interfaces to read
        }
        return "127.0.0.1";
    }

    /**
     * Set when something changed what the order lists show; a list reloads on its next showing.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    /**
     * A push has arrived: what the lists show may have changed.
     */
    public void onPushMessageReceived() {
        setNeedRefresh(true);
    }

    /**
     * Called once SessionStore holds newly loaded user info: hands it to whoever shows it (the mine
     * tab) through RxBus.
     */
    public void onUserInfoUpdated() {
        if (SessionStore.getUserInfo() != null) {
            RxBus.getInstance().post(SessionStore.getUserInfo());
        }
    }

    /**
     * Logs out: clears the saved login (login, profile and store of the session) and the HTTP
     * cookies. The caller then opens the login screen.
     */
    public void logout() {
        LoginModel login = SessionStore.getLoginModel();
        if (login != null && SessionStore.getDeviceToken() != null) {
            new UMengPresenter().setTokenOffline(this, SessionStore.getDeviceToken(), login.getMemberId());
        }
        SessionStore.setLoginModel(null);
        SessionStore.setUserInfo(null);
        SessionStore.setStore(null);
        HttpManager.clearCookies();
        HttpManager.getInstance().clearPersistentCookies(this);
    }
}
