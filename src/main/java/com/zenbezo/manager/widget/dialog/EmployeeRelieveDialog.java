/*
 * Shows a confirmation dialog with a message, an optional title and cancel/confirm buttons. The
 * chained setters store the texts and the listener. onCreate copies them into the layout once, so
 * values set after it has run do not reach the views.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;

public class EmployeeRelieveDialog extends Dialog {
    private String title;
    private String content;
    private View.OnClickListener confirmListener;

    public EmployeeRelieveDialog(@NonNull Context context) {
        super(context);
    }

    public EmployeeRelieveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public EmployeeRelieveDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EmployeeRelieveDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public EmployeeRelieveDialog setConfirmListener(final View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_employee_control_relieve);

        // A null or empty message keeps the text the layout defines, and the same holds for the
        // title below.
        if(!TextUtils.isEmpty(content)) {
            ((TextView) findViewById(R.id.content_tv)).setText(content);
        }

        if(!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title_tv)).setText(title);
        }

        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmployeeRelieveDialog.this.dismiss();
            }
        });

        // The confirm click goes only to the caller's listener and does not dismiss the dialog
        // here. Cancel is the one button that closes it by itself.
        if(confirmListener != null) findViewById(R.id.confirm_tv).setOnClickListener(confirmListener);
    }
}
