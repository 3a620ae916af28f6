/*
 * Keeps at most one progress dialog in a static field, so showing a new one first dismisses the
 * old one. Callers pair each show with a dismiss on both their success and error paths. The
 * confirm dialog is built and shown in one call and keeps no state.
 */
package com.zenbezo.manager.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The shared progress dialog (one at a time) and a two-button confirm dialog.
 */
public class DialogUtils {

    private static ProgressDialog progressDialog;

    public static void showProgress(Context context) {
        // Dismissing first keeps a single dialog alive even when shows overlap.
        dismissProgressDialog();
        // A finishing activity cannot host a new window, so nothing is shown and the field stays
        // null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        // Back can close it without the caller knowing, and the field keeps referring to it until
        // the next dismiss.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its window is already gone with the activity
                }
            }
            // Cleared even when not showing, so a later dismiss does nothing.
            progressDialog = null;
        }
    }

    public static void showCustomDialog(Context context, String message, String positiveText, String negativeText,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
