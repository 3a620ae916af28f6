package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.wheelview.MyWheelView;
import com.zenbezo.manager.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * Bottom wheel picker of how many coupons one person may take (layout dialog_limit_picker):
 * "不限制" or 1 to 10. Confirm gives the listener "0" for no limit, else the number.
 */
public class LimitPickerDialog extends Dialog implements View.OnClickListener {

    private static final int MAX_LIMIT = 10;

    public interface OnLimitSelectedListener {
        void onLimitSelected(String limit);
    }

    private final OnLimitSelectedListener listener;
    private MyWheelView limitWheel;

    public LimitPickerDialog(Context context, OnLimitSelectedListener listener, int theme) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_limit_picker);
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("不限制");
        for (int i = 1; i <= MAX_LIMIT; i++) {
            labels.add(i + "张");
        }
        limitWheel = findViewById(R.id.wv_limit);
        limitWheel.setViewAdapter(new ArrayWheelAdapter(getContext(), labels, 0, 18, 14));
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            // Item 0 is "不限制" (0); item i is i coupons.
            listener.onLimitSelected(String.valueOf(limitWheel.getCurrentItem()));
        }
    }
}
