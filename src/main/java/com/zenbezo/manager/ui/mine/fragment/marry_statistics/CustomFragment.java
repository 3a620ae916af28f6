/*
 * Switches the shared statistics screen into custom-range mode by hiding the order summary and
 * showing the begin and end date selectors.
 */
package com.zenbezo.manager.ui.mine.fragment.marry_statistics;

import android.view.View;

/**
 * 自定义统计
 */

public class CustomFragment extends MarryBaseFragment {

    @Override
    protected void onViewInflated(View rootView) {
        //自定义统计
        statisticsType = TYPE_CUSTOM;

        mOrderLayout.setVisibility(View.GONE);
        mCustomLayout.setVisibility(View.VISIBLE);
        super.onViewInflated(rootView);
    }
}
