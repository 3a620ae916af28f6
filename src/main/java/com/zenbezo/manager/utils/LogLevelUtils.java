/*
 * Sends messages to android.util.Log at debug, info or error level.
 */
package com.zenbezo.manager.utils;

import android.util.Log;

/**
 * Log by level, each with the caller's tag.
 */
public class LogLevelUtils {

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
