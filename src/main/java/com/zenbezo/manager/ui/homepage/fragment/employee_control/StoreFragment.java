/*
 * Shows type 1 employees by setting employeeType before the base class attaches its refresh
 * listener.
 */
package com.zenbezo.manager.ui.homepage.fragment.employee_control;

import android.view.View;

/**
 * @ description： 入驻员列表
 */
public class StoreFragment extends EmployeeControlBaseFragment {

    @Override
    protected void onViewInflated(View view) {
        employeeType = 1;
        super.onViewInflated(view);
    }

}
