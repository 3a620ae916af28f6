/*
 * Sets the base statistics screen to the current-day period before the shared view setup runs.
 */
package com.zenbezo.manager.ui.mine.fragment.marry_statistics;

import android.view.View;

/**
 * 今天
 */

public class TodayFragment extends MarryBaseFragment {

    @Override
    protected void onViewInflated(View rootView) {
        //今日统计
        statisticsType = TYPE_TODAY;

        super.onViewInflated(rootView);
    }
}
