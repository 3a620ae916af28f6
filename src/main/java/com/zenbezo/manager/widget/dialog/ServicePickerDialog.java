package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenbezo.manager.R;

/**
 * Bottom picker of the services a coupon applies to (layout dialog_service_picker): all services
 * (type "1") or some services (type "2", which the caller then lets the user choose). The listener
 * gets the label and the type.
 */
public class ServicePickerDialog extends Dialog implements View.OnClickListener {

    public interface OnServiceSelectedListener {
        void onServiceSelected(String label, String type);
    }

    private final OnServiceSelectedListener listener;

    public ServicePickerDialog(Context context, OnServiceSelectedListener listener, int theme) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_picker);
        findViewById(R.id.tv_all_service).setOnClickListener(this);
        findViewById(R.id.tv_part_service).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_all_service) {
            listener.onServiceSelected("全部服务", "1");
        } else if (v.getId() == R.id.tv_part_service) {
            listener.onServiceSelected("部分服务", "2");
        }
    }
}
