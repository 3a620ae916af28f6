/*
 * Sets the base statistics screen to the last-seven-days period before the shared view setup runs.
 */
package com.zenbezo.manager.ui.mine.fragment.marry_statistics;

import android.view.View;

/**
 * 近7天
 */

public class SevenDaysFragment extends MarryBaseFragment {

    @Override
    protected void onViewInflated(View rootView) {
        //近7天统计
        statisticsType = TYPE_SEVEN_DAYS;

        super.onViewInflated(rootView);
    }
}
