package com.zenbezo.manager.utils;

import android.util.Log;

/**
 * Debug log of the app: one tag for plain messages, or the caller's own tag.
 */
public class DebugLog {

    private static final String TAG = "zenbezo";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
