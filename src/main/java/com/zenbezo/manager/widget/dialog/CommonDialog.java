/*
 * Confirmation dialog set up through chained setters and built once in onCreate. An empty title or
 * content keeps the layout's own text, and an empty button label hides that button. With a
 * listener set, each button reports a boolean and closes the dialog. The setters must run before
 * the first show, because onCreate reads the fields only once.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;

public class CommonDialog extends Dialog {
    private String title;
    private String content;
    private String negativeText;
    private String positiveText;
    private ConfirmListener listener;
    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A String argument picks this overload over Dialog's CharSequence setTitle, so the text goes
     * to title_tv rather than the window title; returns this for chaining.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public CommonDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CommonDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_common_dialog);
        // Taps outside do not close the dialog, so it ends through its buttons or the back key.
        setCanceledOnTouchOutside(false);
        TextView titleTv = findViewById(R.id.title_tv);
        TextView contentTv = findViewById(R.id.content_tv);
        TextView negativeTv = findViewById(R.id.negative_tv);
        TextView positiveTv = findViewById(R.id.positive_tv);
        RelativeLayout negativeLayout = findViewById(R.id.negative_layout);
        RelativeLayout positiveLayout = findViewById(R.id.positive_layout);
        if(!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if(!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        // A null or empty label hides the whole negative_layout, not just its text.
        if(TextUtils.isEmpty(negativeText)) {
            negativeLayout.setVisibility(View.GONE);
        }else {
            negativeTv.setText(negativeText);
        }
        if(TextUtils.isEmpty(positiveText)) {
            positiveLayout.setVisibility(View.GONE);
        }else {
            positiveTv.setText(positiveText);
        }
        // Without a listener no click handlers are attached, so neither button closes the dialog.
        if(listener != null) {
            negativeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // negative_tv reports true and positive_tv reports false to onResult, and each
                    // then dismisses.
                    listener.onResult(true);
                    dismiss();
                }
            });
            positiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onResult(false);
                    dismiss();
                }
            });
        }
    }



    /**
     * One callback serves both buttons, which are told apart by the boolean.
     */
    public interface ConfirmListener {
        /**
         * @param result 取消或确定
         */
        void onResult(boolean result);
    }
}
