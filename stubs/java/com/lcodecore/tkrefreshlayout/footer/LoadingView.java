package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Small local stand-in for LoadingView of TwinklingRefreshLayout (not served by Maven): a spinner
 * shown at the bottom while more content loads.
 */
public class LoadingView extends ProgressBar implements IBottomView {

    public LoadingView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
