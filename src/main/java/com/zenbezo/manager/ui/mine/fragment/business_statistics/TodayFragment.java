/*
 * Selects the today range, so the start and end dates are both the current date.
 */
package com.zenbezo.manager.ui.mine.fragment.business_statistics;

import android.view.View;

public class TodayFragment extends BusinessBaseFragment {
    @Override
    protected void onViewInflated(View view) {
        dateRangeType = typeToday;
        super.onViewInflated(view);
    }
}
