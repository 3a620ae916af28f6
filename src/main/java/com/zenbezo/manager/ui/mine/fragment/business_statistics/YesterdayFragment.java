/*
 * Selects the yesterday range, so both dates fall one day before the current time.
 */
package com.zenbezo.manager.ui.mine.fragment.business_statistics;

import android.view.View;

public class YesterdayFragment extends BusinessBaseFragment {
    @Override
    protected void onViewInflated(View view) {
        dateRangeType = typeYesterday;
        super.onViewInflated(view);
    }
}
