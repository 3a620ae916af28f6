package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Small local stand-in for IBottomView of TwinklingRefreshLayout (not served by Maven): the view
 * TwinklingRefreshLayout shows at its bottom while it loads more.
 */
public interface IBottomView {
    View getView();
}
