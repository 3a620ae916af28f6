package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Small local stand-in for SinaRefreshView of TwinklingRefreshLayout (not served by Maven): a
 * refresh header row with an arrow image and a text.
 */
public class SinaRefreshView extends LinearLayout implements IHeaderView {

    private final ImageView arrowView;
    private final TextView textView;

    public SinaRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        textView = new TextView(context);
        textView.setText("正在刷新...");
        addView(arrowView);
        addView(textView);
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }
}
