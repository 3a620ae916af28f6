package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Small local stand-in for IHeaderView of TwinklingRefreshLayout (not served by Maven): the view
 * TwinklingRefreshLayout shows at its top while it refreshes.
 */
public interface IHeaderView {
    View getView();
}
