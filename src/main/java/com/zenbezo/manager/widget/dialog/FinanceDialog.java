/*
 * Shows a message dialog whose text comes from setContent and whose confirm click goes to the
 * listener from setConfirmListener. Both values are read once, in onCreate, so they take effect
 * only if set before the dialog is first created.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;

public class FinanceDialog extends Dialog {
    private String content;
    private View.OnClickListener confirmListener;

    public FinanceDialog(@NonNull Context context) {
        super(context);
    }

    public FinanceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Protected, so only subclasses or code in this package can pick cancelability and a cancel
     * listener.
     */
    protected FinanceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FinanceDialog setContent(String content) {
        this.content = content;
        return this;
    }


    public FinanceDialog setConfirmListener(final View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_finance);

        TextView textView = findViewById(R.id.content_tv);
        // Null or empty content keeps the text the layout defines.
        if(!TextUtils.isEmpty(content)) textView.setText(content);
        Log.d("TAG", "content ::::::::::::::::" + content);

        // Both buttons get handlers only when a confirm listener was set. Cancel then dismisses,
        // while confirm leaves dismissing to the listener.
        if(confirmListener != null) {
            findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FinanceDialog.this.dismiss();
                }
            });
            findViewById(R.id.confirm_tv).setOnClickListener(confirmListener);
        }
    }
}
