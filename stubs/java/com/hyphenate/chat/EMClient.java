package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

/**
 * Small local stand-in for the Hyphenate (Easemob) chat SDK's EMClient: the entry point of the
 * in-process chat service. It has no accounts: logging in with any non-empty user name makes that
 * user the current one, whose conversations EMChatManager shows and to whom it delivers.
 */
public class EMClient {
    /** Error code: login without a user name. */
    private static final int ERROR_INVALID_USER_NAME = 101;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** The local service needs no setting up. */
    public void init(Context context, EMOptions options) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** The logged-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Makes username the current user; the callback hears on the main looper. */
    public void login(final String username, String password, final EMCallBack callback) {
        final boolean valid = username != null && !username.isEmpty();
        if (valid) {
            currentUser = username;
        }
        EMMessage.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (valid) {
                    callback.onSuccess();
                } else {
                    callback.onError(ERROR_INVALID_USER_NAME, "user name is empty");
                }
            }
        });
    }

    /** Clears the current user; the callback hears on the main looper. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            EMMessage.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /** The local service is always reachable, so this is whether a user is logged in. */
    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }
}
