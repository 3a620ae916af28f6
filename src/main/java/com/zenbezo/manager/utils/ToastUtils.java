package com.zenbezo.manager.utils;

import android.widget.Toast;

import com.zenbezo.manager.App;

/**
 * One toast at a time: a new message replaces the one showing.
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(String msg) {
        cancel();
        toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
