package com.zenbezo.manager.utils;

import android.os.SystemClock;

/**
 * Guards against a double tap: a second click within MIN_CLICK_INTERVAL_MS counts as fast.
 */
public class ToastHelper {

    private static final long MIN_CLICK_INTERVAL_MS = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL_MS;

    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
