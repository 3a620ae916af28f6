/*
 * Binds PayActivity's submit text, time text, price text and toolbar from a source view, and
 * routes clicks on the submit text and the two channel rows to onClick through debounced
 * listeners. unbind clears the fields and listeners, and throws if it is run twice.
 */
package com.zenbezo.manager.ui.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbezo.manager.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View viewAlipay;
    private View viewWechat;
    private View viewSubmit;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // The decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        // The submit text is both a field and a click target, so it is looked up once and then
        // cast to TextView for the field.
        viewSubmit = Utils.findRequiredView(source, R.id.ac_pay_submit_text, "field 'mSubmitTv' and method 'onClick'");
        target.mSubmitTv = Utils.castView(viewSubmit, R.id.ac_pay_submit_text, "field 'mSubmitTv'", TextView.class);
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.ac_pay_time_text, "field 'mTimeTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.ac_pay_money_text, "field 'mPriceTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        viewAlipay = Utils.findRequiredView(source, R.id.ac_pay_alipay_layout, "method 'onClick'");
        viewAlipay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewWechat = Utils.findRequiredView(source, R.id.ac_pay_wechat_layout, "method 'onClick'");
        viewWechat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        PayActivity target = this.target;
        // The first call nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubmitTv = null;
        target.mTimeTv = null;
        target.mPriceTv = null;
        target.toolbar = null;

        // Removing the listeners drops the anonymous classes that hold target.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;

    }
}
