/*
 * Selects the custom range: hides the order summary and shows the date fields, then runs the base
 * setup.
 */
package com.zenbezo.manager.ui.mine.fragment.business_statistics;

import android.view.View;

//"自定义"界面
public class CustomFragment extends BusinessBaseFragment {
    @Override
    protected void onViewInflated(View view) {
        dateRangeType = typeCustom;
        mOrderLayout.setVisibility(View.GONE);
        mCustomLayout.setVisibility(View.VISIBLE);
        super.onViewInflated(view);
    }
}
