/*
 * Connects BusinessBaseFragment to its layout. The constructor looks up each view by id, stores it
 * in the fragment's field and sends clicks from five views to the fragment's onClick. unbind
 * reverses all of it: it clears every field and removes the click listeners, and calling it a
 * second time throws.
 */
package com.zenbezo.manager.ui.mine.fragment.business_statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.NoScrollListView;
import com.zenbezo.manager.widget.pulltorefresh.RefreshLayout;

public class BusinessBaseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private BusinessBaseFragment target;

    /**
     * The five clickable views are kept here so unbind can remove their listeners.
     */
    private View beginTimeView;
    private View endTimeView;
    private View errorView;
    private View employeeLayoutView;
    private View projectLayoutView;

    @UiThread
    public BusinessBaseFragment_ViewBinding(final BusinessBaseFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the id is missing from the inflated layout or has the
        // wrong type, so a layout change shows up as soon as binding runs.
        target.mBusinessIncomeTv = Utils.findRequiredViewAsType(source, R.id.mBusinessIncomeTv, "field 'mBusinessIncomeTv'", TextView.class);
        target.mOrderIncomeTv = Utils.findRequiredViewAsType(source, R.id.mOrderIncomeTv, "field 'mOrderIncomeTv'", TextView.class);
        target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.mOrderNumTv, "field 'mOrderNumTv'", TextView.class);
        target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.mOrderLayout, "field 'mOrderLayout'", LinearLayout.class);
        // One lookup serves two purposes: it fills the field and is also the view that gets the
        // click listener.
        view = Utils.findRequiredView(source, R.id.mBeginTimeTv, "field 'mBeginTimeTv' and method 'onClick'");
        target.mBeginTimeTv = Utils.castView(view, R.id.mBeginTimeTv, "field 'mBeginTimeTv'", TextView.class);
        beginTimeView = view;
        // A DebouncingOnClickListener drops repeat clicks that arrive in quick succession; each
        // click it accepts goes to the fragment's onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mEndTimeTv, "field 'mEndTimeTv' and method 'onClick'");
        target.mEndTimeTv = Utils.castView(view, R.id.mEndTimeTv, "field 'mEndTimeTv'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mCustomLayout = Utils.findRequiredViewAsType(source, R.id.mCustomLayout, "field 'mCustomLayout'", LinearLayout.class);
        target.mEmployeeListView = Utils.findRequiredViewAsType(source, R.id.mEmployeeListView, "field 'mEmployeeListView'", NoScrollListView.class);
        target.mProjectListView = Utils.findRequiredViewAsType(source, R.id.mProjectListView, "field 'mProjectListView'", NoScrollListView.class);
        target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.mDataLayout, "field 'mDataLayout'", LinearLayout.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mErrorLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mEmployeeNoDataLayout = Utils.findRequiredViewAsType(source, R.id.mEmployeeNoDataLayout, "field 'mEmployeeNoDataLayout'", RelativeLayout.class);
        target.mProjectNoDataLayout = Utils.findRequiredViewAsType(source, R.id.mProjectNoDataLayout, "field 'mProjectNoDataLayout'", RelativeLayout.class);
        // The retry view has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The employee and project containers likewise get only click listeners; they are the
        // views onClick uses to open the details screens.
        view = Utils.findRequiredView(source, R.id.employee_layout, "method 'onClick'");
        employeeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.project_layout, "method 'onClick'");
        projectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessBaseFragment target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second call fails even if a later step
        // throws.
        this.target = null;

        target.mBusinessIncomeTv = null;
        target.mOrderIncomeTv = null;
        target.mOrderNumTv = null;
        target.mOrderLayout = null;
        target.mBeginTimeTv = null;
        target.mEndTimeTv = null;
        target.mCustomLayout = null;
        target.mEmployeeListView = null;
        target.mProjectListView = null;
        target.mDataLayout = null;
        target.mErrorLayout = null;
        target.mRefreshLayout = null;
        target.mEmployeeNoDataLayout = null;
        target.mProjectNoDataLayout = null;

        // Removing the listeners drops the references the views hold to the fragment through the
        // anonymous listeners.
        beginTimeView.setOnClickListener(null);
        beginTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        employeeLayoutView.setOnClickListener(null);
        employeeLayoutView = null;
        projectLayoutView.setOnClickListener(null);
        projectLayoutView = null;
    }
}
