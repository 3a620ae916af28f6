/*
 * Shows type 2 employees by setting employeeType before the base class attaches its refresh
 * listener.
 */
package com.zenbezo.manager.ui.homepage.fragment.employee_control;

import android.view.View;

/**
 * @ description： 挂靠员列表
 */
public class MarryFragment extends EmployeeControlBaseFragment {

    @Override
    protected void onViewInflated(View view) {
        employeeType = 2;
        super.onViewInflated(view);
    }

}
