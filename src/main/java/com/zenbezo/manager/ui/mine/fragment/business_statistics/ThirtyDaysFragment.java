/*
 * Selects the thirty-day range; dateRangeType is set before super.onViewInflated, so later
 * requests use it.
 */
package com.zenbezo.manager.ui.mine.fragment.business_statistics;

import android.view.View;

public class ThirtyDaysFragment extends BusinessBaseFragment {
    @Override
    protected void onViewInflated(View view) {
        dateRangeType = typeThirtyDays;
        super.onViewInflated(view);
    }
}
