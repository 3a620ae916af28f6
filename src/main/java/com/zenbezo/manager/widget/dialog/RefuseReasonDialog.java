/*
 * Shows a single reason text with a close text that dismisses the dialog. initViews fills in the
 * text, wires the close tap and sets padding_30 side margins on the main layout.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbezo.manager.R;

public class RefuseReasonDialog extends Dialog {
    private TextView closeTv;
    private RelativeLayout mainLayout;
    private TextView contentTv;
    /**
     * Set only by the reason constructor; the other constructors leave it null.
     */
    private String reason;
    private Context context;

    public RefuseReasonDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public RefuseReasonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected RefuseReasonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public RefuseReasonDialog(@NonNull Context context,  int themeResId, String reason) {
        super(context, themeResId);
        this.context = context;
        this.reason = reason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refuse_reason);
        setCanceledOnTouchOutside(true);
        // The back key does not cancel the dialog; a tap on closeTv dismisses it.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        closeTv = findViewById(R.id.close);
        contentTv = findViewById(R.id.content);
        // The reason is read once here, so changing the field after the first show would not
        // update the view.
        contentTv.setText(reason);
        mainLayout = findViewById(R.id.dialogMainLayout);


        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Casts the existing params, so dialogMainLayout must be a child of a RelativeLayout in
        // dialog_refuse_reason; only the side margins change.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        params.leftMargin = (int) context.getResources().getDimension(R.dimen.padding_30);
        params.rightMargin = (int) context.getResources().getDimension(R.dimen.padding_30);
        mainLayout.setLayoutParams(params);
    }
}
