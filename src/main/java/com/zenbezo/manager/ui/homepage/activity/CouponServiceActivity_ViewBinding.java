/*
 * Connects CouponServiceActivity's @BindView fields to views found by id under a source view, and
 * routes clicks on four views to the activity's onClick. The constructor does every lookup and
 * listener setup at once. unbind later nulls those fields, detaches the listeners and drops the
 * activity reference, and a second unbind throws IllegalStateException. The four clickable views
 * are kept in fields so that unbind can detach their listeners.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;
import com.zenbezo.manager.widget.ChildListView;

public class CouponServiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private CouponServiceActivity target;

    private View backView;
    private View finishView;
    private View errorView;
    private View noNetView;

    @UiThread
    public CouponServiceActivity_ViewBinding(CouponServiceActivity target) {
        // Uses the window's decor view as the root, so views are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponServiceActivity_ViewBinding(final CouponServiceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field in the message, if the id is missing under source
        // or the view has another type, so a layout that drops an id fails at bind time.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
        target.brandListView = Utils.findRequiredViewAsType(source, R.id.brandListview, "field 'brandListView'", ChildListView.class);
        target.selfListView = Utils.findRequiredViewAsType(source, R.id.selfListview, "field 'selfListView'", ChildListView.class);
        target.tvBrandNull = Utils.findRequiredViewAsType(source, R.id.tv_brand_null, "field 'tvBrandNull'", TextView.class);
        target.tvSelfNull = Utils.findRequiredViewAsType(source, R.id.tv_self_null, "field 'tvSelfNull'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // Click targets are looked up by id without a cast; the description string names onClick
        // for the failure message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap on finish or retry reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
        errorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
        noNetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponServiceActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so the check above catches any later call.
        this.target = null;

        target.scrollView = null;
        target.rlError = null;
        target.rlNoNet = null;
        target.rlNoData = null;
        target.brandListView = null;
        target.selfListView = null;
        target.tvBrandNull = null;
        target.tvSelfNull = null;
        target.etSearch = null;

        // Detaching the listeners lets each view release the anonymous listener that holds the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        errorView.setOnClickListener(null);
        errorView = null;
        noNetView.setOnClickListener(null);
        noNetView = null;
    }
}
