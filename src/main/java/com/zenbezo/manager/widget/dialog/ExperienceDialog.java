/*
 * Lets the user pick a number of years from 0 to 20 on one wheel and passes it as a string to an
 * OnExperienceConfirmListener on confirm. onCreate calls init, which wires the confirm button,
 * fills the list and attaches it through an ArrayWheelAdapter. The change and scroll listeners
 * keep selectedYear and the highlighted item in step with the wheel.
 */
package com.zenbezo.manager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenbezo.manager.R;
import com.zenbezo.manager.utils.ToastHelper;
import com.zenbezo.manager.widget.wheelview.MyWheelView;
import com.zenbezo.manager.widget.wheelview.OnWheelChangedListener;
import com.zenbezo.manager.widget.wheelview.OnWheelScrollListener;
import com.zenbezo.manager.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

public class ExperienceDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnExperienceConfirmListener listener;
    private MyWheelView yearWheel;
    private ArrayWheelAdapter yearAdapter;

    private ArrayList<String> years = new ArrayList<String>();

    /**
     * Current pick as the item text, such as "5".
     */
    private String selectedYear;

    private int selectedIndex;

    private int selectedTextSize = 18;
    private int normalTextSize = 14;

    private int selectedTextColor = 0xFF707070;
    private int normalTextColor = 0xFF9C9C9C;

    public ExperienceDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor sets the listener; with the other, confirm just dismisses.
     */
    public ExperienceDialog(Context context, OnExperienceConfirmListener listener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_experience);

        init();
    }

    public void init() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        yearWheel = findViewById(R.id.wv_years);

        // Matches index 0, the position the adapter is created with, so confirming without
        // scrolling reports "0".
        selectedYear = "0";

        fillYears();

        yearAdapter = new ArrayWheelAdapter(context, years, 0, selectedTextSize, normalTextSize);

        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addChangingListener(wheelChangedListener);
        yearWheel.addScrollingListener(wheelScrollListener);
    }

    private void fillYears() {
        // Twenty-one entries, "0" to "20", so a wheel index equals the number of years it shows.
        for (int i = 0; i <= 20; ++i) {
            years.add("" + i);
        }
    }

    /**
     * Updates the pick and highlight on every reported change. The scroll listener below repeats
     * the same work once the wheel settles.
     */
    private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
            switch (wheel.getId()) {
                case R.id.wv_years:
                    selectedYear = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                    highlightSelected(selectedYear, yearAdapter);
                    break;
            }
        }
    };

    private OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(MyWheelView wheel) {

        }

        @Override
        public void onScrollingFinished(MyWheelView wheel) {
            switch (wheel.getId()) {
                case R.id.wv_years:
                    selectedYear = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                    highlightSelected(selectedYear, yearAdapter);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if(!ToastHelper.isFastClick()) {
                    // The listener receives the item text as it is. A click that isFastClick
                    // reports does nothing.
                    if (listener != null) listener.onConfirm(selectedYear);
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                if(!ToastHelper.isFastClick()) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Enlarges and darkens the item whose text equals selected and resets the rest. Each view is
     * cast to TextView, and with items "0" to "20" at most one of them matches.
     */
    private void highlightSelected(String selected, ArrayWheelAdapter adapter) {
        ArrayList<View> list = adapter.getItemViews();

        int size = list.size();

        for (int i = 0; i < size; ++i) {
            TextView tv = (TextView) list.get(i);

            if (selected.equals(tv.getText().toString())) {
                tv.setTextSize(selectedTextSize);
                tv.setTextColor(selectedTextColor);
            } else {
                tv.setTextSize(normalTextSize);
                tv.setTextColor(normalTextColor);
            }
        }
    }

    public interface OnExperienceConfirmListener {
        void onConfirm(String experience);
    }
}
