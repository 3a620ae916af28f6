/*
 * Sets the base statistics screen to the previous-day period before the shared view setup runs.
 */
package com.zenbezo.manager.ui.mine.fragment.marry_statistics;

import android.view.View;

/**
 * 昨天
 */

public class YesterdayFragment extends MarryBaseFragment {

    @Override
    protected void onViewInflated(View rootView) {
        //昨日统计
        statisticsType = TYPE_YESTERDAY;

        super.onViewInflated(rootView);
    }
}
