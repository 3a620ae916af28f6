/*
 * Wires RefuseDetailsActivity's annotated fields and its click handler to the layout, and removes
 * that wiring again. The constructor looks up each required view by id and stores it in the
 * matching activity field. It gives the five clickable views a DebouncingOnClickListener that
 * forwards to the activity's onClick. Those five views are also kept here so that unbind can
 * detach their listeners; unbind then nulls every field, and a second call throws.
 */
package com.zenbezo.manager.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class RefuseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses the null value to detect a repeated
     * call.
     */
    private RefuseDetailsActivity target;

    /**
     * Each clickable view is held so that unbind can remove its listener without looking the view
     * up again.
     */
    private View viewAgree;

    private View viewFinish;

    private View viewError;

    private View viewNonet;

    private View viewConsultHistory;

    @UiThread
    public RefuseDetailsActivity_ViewBinding(RefuseDetailsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefuseDetailsActivity_ViewBinding(final RefuseDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted description names the field in that failure message.
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.rlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_noNet, "field 'rlNoNet'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // Click-only views are looked up with findRequiredView, since no field needs a typed
        // reference to them.
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
        viewAgree = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier click has
        // finished dispatching, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
        viewError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nonet, "method 'onClick'");
        viewNonet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_consultHistory, "method 'onClick'");
        viewConsultHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Marked CallSuper, so any subclass override must call this to release the bindings.
     */
    @Override
    @CallSuper
    public void unbind() {
        RefuseDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so even if a later step throws, another
        // call fails with "Bindings already cleared".
        this.target = null;

        target.rlError = null;
        target.rlNoNet = null;
        target.scrollView = null;
        target.tvOrderNo = null;
        target.tvRefundTime = null;
        target.tvMoney = null;
        target.tvReason = null;
        target.tvRemark = null;

        // Removing listeners drops the anonymous listeners' references to the activity held by
        // each view.
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewError.setOnClickListener(null);
        viewError = null;
        viewNonet.setOnClickListener(null);
        viewNonet = null;
        viewConsultHistory.setOnClickListener(null);
        viewConsultHistory = null;
    }
}
