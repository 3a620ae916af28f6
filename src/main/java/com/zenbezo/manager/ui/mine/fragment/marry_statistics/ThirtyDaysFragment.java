/*
 * Sets the base statistics screen to the last-thirty-days period before the shared view setup
 * runs.
 */
package com.zenbezo.manager.ui.mine.fragment.marry_statistics;

import android.view.View;

/**
 * 近30天
 */

public class ThirtyDaysFragment extends MarryBaseFragment {

    @Override
    protected void onViewInflated(View rootView) {
        //近30天统计
        statisticsType = TYPE_THIRTY_DAYS;
        super.onViewInflated(rootView);
    }
}
