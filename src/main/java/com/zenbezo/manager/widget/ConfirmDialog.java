/*
 * The setters return the dialog for chaining and must run before it is first shown, because
 * onCreate copies the title, message and button texts into the views once.
 */
package com.zenbezo.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;

/**
 * Question dialog with a title, a message and cancel/confirm buttons (layout dialog_confirm). Cancel
 * closes it and tells the listener false; confirm tells the listener true and leaves closing to the
 * listener, so it can stay open while a request runs.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * dialog is this ConfirmDialog, so the listener can dismiss it after a confirm.
     */
    public interface ConfirmDialogListener {
        void onResult(Dialog dialog, boolean confirmed);
    }

    private final String message;
    private final ConfirmDialogListener listener;
    /**
     * Empty by default, so the title view is hidden.
     */
    private String title = "";
    private String cancelText = "取消";
    private String confirmText = "确认";

    /**
     * theme is a style resource for Dialog; no view is touched until onCreate.
     */
    public ConfirmDialog(Context context, int theme, String message, ConfirmDialogListener listener) {
        super(context, theme);
        this.message = message;
        this.listener = listener;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        // GONE rather than INVISIBLE, so a missing title takes no space.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView cancelView = findViewById(R.id.tv_cancel);
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(this);
        TextView confirmView = findViewById(R.id.tv_confirm);
        confirmView.setText(confirmText);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            // Dismissed before the callback, so the listener finds the dialog already closed.
            dismiss();
            // A null listener is allowed, and cancel still closes the dialog.
            if (listener != null) {
                listener.onResult(this, false);
            }
        } else if (v.getId() == R.id.tv_confirm) {
            // Nothing here dismisses, so a listener that never calls dismiss leaves the dialog
            // open.
            if (listener != null) {
                listener.onResult(this, true);
            }
        }
    }
}
