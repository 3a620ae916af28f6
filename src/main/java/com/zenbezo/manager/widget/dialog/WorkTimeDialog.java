/*
 * A chooser for one of three shift buttons. Tapping a button sends that shift's display name and
 * its code "1", "2" or "3" to the listener, then closes the dialog.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.ToastHelper;

public class WorkTimeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnPeriodSelectListener listener;

    public WorkTimeDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Without a listener, taps still close the dialog but report nothing.
     */
    public WorkTimeDialog(Context context, OnPeriodSelectListener listener, int theme) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_name);

        setupListeners();
    }

    public void setupListeners() {
        findViewById(R.id.tv_morning).setOnClickListener(this);
        findViewById(R.id.tv_noon).setOnClickListener(this);
        findViewById(R.id.tv_night).setOnClickListener(this);
    }

    /**
     * The three cases match the ids wired in setupListeners. Each ignores taps that isFastClick
     * reports as too quick, and dismisses only on an accepted tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_morning:
                if (!ToastHelper.isFastClick()) {
                    // The first argument is the label text and the second is the code the listener
                    // gets for the morning button. The other buttons send "2" and "3".
                    if (listener != null) listener.onPeriodSelected("早班", "1");
                    dismiss();
                }
                break;

            case R.id.tv_noon:
                if (!ToastHelper.isFastClick()) {
                    if (listener != null) listener.onPeriodSelected("中班", "2");
                    dismiss();
                }
                break;

            case R.id.tv_night:
                if (!ToastHelper.isFastClick()) {
                    if (listener != null) listener.onPeriodSelected("晚班", "3");
                    dismiss();
                }
                break;
        }
    }

    /**
     * name is the display label and period is the numeric code as a string.
     */
    public interface OnPeriodSelectListener {
        void onPeriodSelected(String name, String period);
    }
}
