/*
 * Selects the seven-day range; dateRangeType is set before super.onViewInflated, so later requests
 * use it.
 */
package com.zenbezo.manager.ui.mine.fragment.business_statistics;

import android.view.View;

public class SevenDaysFragment extends BusinessBaseFragment {
    @Override
    protected void onViewInflated(View view) {
        dateRangeType = typeSevenDays;
        super.onViewInflated(view);
    }
}
