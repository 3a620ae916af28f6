/*
 * Activity hall tab requesting apptype 2, set after the shared base view setup.
 */
package com.zenbezo.manager.ui.homepage.fragment.activity_hall;

import android.view.View;

public class FinishedFragment extends ActivityHallBaseFragment {
    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        activityType=2;
    }
}
