/*
 * Modal message dialog with one submit button. onCreate stops it from being cancelled by the back
 * key or an outside touch. initViews then fills in the message, an optional button label and a
 * width that leaves a padding_30 gap on each side. A submit tap, when a listener is set, hands the
 * dialog to SubmitListener and dismisses it.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;

public class PaySuccessDialog extends Dialog implements View.OnClickListener {

    public interface SubmitListener {
        void onSubmit(Dialog dialog);
    }

    private Context context;
    /**
     * Accepts any CharSequence; the String constructor stores into it as well.
     */
    private CharSequence message;
    private TextView contentTv;
    private String buttonText;
    private LinearLayout contentLayout;
    private SubmitListener listener;

    private TextView submitTv;

    public PaySuccessDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PaySuccessDialog(Context context, int theme, String message) {
        super(context, theme);
        this.context = context;
        this.message = message;
    }

    public PaySuccessDialog(Context context, int theme, CharSequence message,
                            SubmitListener listener) {
        super(context, theme);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    protected PaySuccessDialog(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Must be called before the first show, since initViews reads buttonText only once; returns
     * this for chaining.
     */
    public PaySuccessDialog setButtonText(String text) {
        this.buttonText = text;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_pay_success);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes the dialog.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        contentTv = findViewById(R.id.content);
        submitTv = findViewById(R.id.submit);
        submitTv.setOnClickListener(this);
        contentTv.setText(message);
        // Null or empty text keeps the layout's own button label.
        if (!TextUtils.isEmpty(buttonText)) {
            submitTv.setText(buttonText);
        }

        contentLayout = findViewById(R.id.common_dialog_main_layout);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Width is the screen width minus padding_30 on both sides, so a 1080 px screen with
        // padding_30 at 45 px gives 990 px; the new FrameLayout params replace the layout's own.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth - 2 * context.getResources().getDimension(R.dimen.padding_30)), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) context.getResources().getDimension(R.dimen.padding_30);
        params.rightMargin = (int) context.getResources().getDimension(R.dimen.padding_30);
        contentLayout.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // With no listener the tap does nothing, so the dialog stays open.
                if (listener != null) {
                    if (listener != null) listener.onSubmit(PaySuccessDialog.this);
                    dismiss();
                }
                break;
        }
    }
}
